/*
 * A Dialog whose content comes from a builder, plus two nested builders that feed it. The base
 * builder's build() creates the dialog and calls attach(), which wraps the builder's content view
 * in a ViewHelper, installs it as the dialog content and copies the cancel flags. It then calls
 * attachView to bind texts and images through that helper. CommonBuilder supplies the content view
 * from a layout id or a View. RecyclerViewBuilder inflates a fixed list layout and, in its
 * attachView, wires the RecyclerView before the base binding runs.
 */
package com.telnono.androidx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telnono.androidx.R;
import com.telnono.androidx.recyclerview.SimpleAdapter;

import java.util.List;

/**
 * you can attach the {@link SuperBaseDialogBuilder} to create the dialog
 */
public class SuperDialog extends Dialog {

    private ViewHelper mViewHelper;
    private View rootView;

    public View getRootView() {
        return rootView;
    }

    public SuperDialog(Context context) {
        super(context);
    }

    public SuperDialog(Context context, int theme) {
        super(context, theme);
    }

    protected SuperDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 附加一个SuperBaseDialogBuilder
     */
    public void attach(SuperBaseDialogBuilder builder) {
        // Only a builder with a content view creates a new helper; with none, and no helper from
        // an earlier attach, the check below throws.
        if (builder.mContentView != null) {
            mViewHelper = new ViewHelper(this, builder.mContentView);
        }

        if (mViewHelper == null) {
            throw new IllegalArgumentException("the xml layout of dialog should not be null");
        }

        if (rootView == null) {
            rootView = mViewHelper.getContentView();
        }
        setContentView(rootView);
        // The flags are read once here, so builder setters called after build() do not reach this
        // dialog, because build() returns the cached instance.
        setCancelable(builder.isCancelable);
        setCanceledOnTouchOutside(builder.isCancelableOutside);
    }

    /**
     * 获得mViewHelper
     */
    public ViewHelper getViewHelper() {
        // Returns null until attach() has run with a content view.
        return mViewHelper;
    }


    /**
     * Builds a list dialog on the fixed RecyclerView layout, with an optional title and two
     * buttons bound by view id.
     */
    public static class RecyclerViewBuilder extends CommonBuilder {


        private List<Object> mData;
        private RecyclerView mRecyclerView;
        private SimpleAdapter mDialogAdapter;
        private RecyclerView.LayoutManager mLayoutManager;

        public RecyclerViewBuilder(Context ctx) {
            this(ctx, R.style.dialog);
        }

        public RecyclerViewBuilder(Context context, int themeResId) {
            super(context, themeResId);
            // The layout is inflated in the constructor so that build() finds a content view; with
            // a null parent, the inflater does not apply the root's layout params.
            mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_recyclerview, null);
        }

        @Override
        protected boolean attachView(SuperDialog dialog) {
            // This lookup works because build() calls attach(), which creates the ViewHelper,
            // before it calls attachView.
            mRecyclerView = getView(R.id.dialog_recyclerview);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(mDialogAdapter);
            // Data is pushed only when it was set; otherwise the adapter keeps whatever data it
            // already holds.
            if (mData != null) {
                mDialogAdapter.setData(mData);
            }
            // Title and button texts, like any other bound text or image, are applied by the base
            // binding after the list is wired.
            return super.attachView(dialog);
        }

        public RecyclerViewBuilder setAdapter(SimpleAdapter adapter) {
            mDialogAdapter = adapter;
            return this;
        }

        public RecyclerViewBuilder setLayoutManager(RecyclerView.LayoutManager manager) {
            mLayoutManager = manager;
            return this;
        }

        public RecyclerViewBuilder setData(List<Object> data) {
            mData = data;
            return this;
        }

        public RecyclerViewBuilder setTitle(String title) {
            setText(R.id.tv_title, title);
            return this;
        }

        public RecyclerViewBuilder setPositiveButton(String text) {
            // A null listener is stored as null, so the base attachView takes the plain setText
            // path and installs no click handler.
            setText(R.id.btn_pos, text,null);
            return this;
        }

        public RecyclerViewBuilder setPositiveButton(String text, final OnDialogClickListener listener) {
            setText(R.id.btn_pos, text, listener);
            return this;
        }

        public RecyclerViewBuilder setNegativeButton(String text) {
            setText(R.id.btn_neg, text,null);
            return this;
        }

        public RecyclerViewBuilder setNegativeButton(String text,OnDialogClickListener listener ) {
            setText(R.id.btn_neg, text,listener);
            return this;
        }


    }

    /**
     * 普通用户调用builder
     */
    public static class CommonBuilder extends SuperBaseDialogBuilder {

        public CommonBuilder(Context context) {
            // Defaults to the library's dialog theme when no theme is given.
            this(context, R.style.dialog);
        }

        public CommonBuilder(Context context, int themeResId) {
            super(context, themeResId);
        }

        public CommonBuilder setContentView(int layoutResId) {
            // A zero id is ignored and leaves any earlier content view in place; with none at all,
            // attach() throws at build().
            if (layoutResId != 0) {
                setContentView(LayoutInflater.from(mContext).inflate(layoutResId, null));
            }
            return this;
        }

        /**
         * 这是一个补充方法，
         * 当new CommonBuilder(ctx).setContentView(layoutId)内部不能显示或者对View数据进行个性化处理的时候
         * 可使用{@link SuperBaseDialogBuilder.OnBindDataViewListener}
         * <code>
         *      new CommonBuilder(ctx)
         *      .setContentView(layoutId, new OnBindDataViewListener() {
         *          TextView textView=superDialog.getViewHelper().getView(viewId);
         *          textView.setText("custom");
         *      })
         * </code>
         */
        public CommonBuilder setContentView(int layoutResId, OnBindDataViewListener onBindListener) {
            // With a zero id, neither the view nor the listener is stored.
            if (layoutResId != 0) {
                View contentView = LayoutInflater.from(mContext).inflate(layoutResId, null);
                // The dialog does not exist yet, so build() calls the listener once it does.
                onBindDataViewListener = onBindListener;
                setContentView(contentView);
            }
            return this;
        }


        /**
         * @param view the xml view
         * @return this;
         */
        public CommonBuilder setContentView(View view) {
            // Stored without a null check; a null view makes attach() throw when build() runs.
            mContentView = view;
            return this;
        }
    }
}
