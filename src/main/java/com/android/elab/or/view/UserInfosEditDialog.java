/*
 * Builds and shows a modal dialog that collects one user value, either free text from an edit
 * field or one of three choices from a radio group, and passes it to a caller's listener. Calls
 * must follow a fixed order. The constructor inflates the layout, then builder() looks up the
 * child views and creates the Dialog. Only after that may the setters run, since they write to
 * views that builder() assigns. The setters record the requested title and buttons in flags, and
 * show() applies those flags through setLayout() just before the dialog appears.
 */
package com.android.elab.or.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.android.elab.or.R;

public class UserInfosEditDialog {
    protected Dialog dialog;
    private final Context mContext;
    private final View rootView;
    private final Display mDisplay;

    private TextView mTitleTv;
    private Button mCancelButton;
    private Button mSureButton;
    private ImageView mLineImg;
    private AppCompatEditText mEditView;
    private RadioGroup mRadioGroup;

    private LinearLayout mMainLayout;
    private LinearLayout mBackgroundLayout;
    /**
     * These flags start false on every instance and only setLayout() reads them, so a setter's
     * effect on visibility appears at the next show().
     */
    private boolean showTitle = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    /**
     * Fraction of the display width the dialog takes; builder() multiplies it by the display width
     * in pixels, e.g. 1080 × 0.7 = 756 px.
     */
    private float dialogWidth = 0.7f;

    /**
     * Stays null until setEditType() runs; the positive-button handler then matches neither type
     * and only dismisses.
     */
    private UserEditType mCurrentEditType;

    public UserInfosEditDialog(Context context) {
        mContext = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
        rootView = LayoutInflater.from(context).inflate(R.layout.view_dialog, null);
    }

    /**
     * Hides the title, both buttons and the divider, so only what later setters request reappears
     * at show().
     */
    public UserInfosEditDialog builder() {
        mBackgroundLayout = rootView.findViewById(R.id.ll_background);
        mMainLayout = rootView.findViewById(R.id.ll_alert);
        mMainLayout.setVerticalGravity(View.GONE);

        mTitleTv = rootView.findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.GONE);

        mCancelButton = rootView.findViewById(R.id.btn_neg);
        mCancelButton.setVisibility(View.GONE);

        mSureButton = rootView.findViewById(R.id.btn_pos);
        mSureButton.setVisibility(View.GONE);

        mLineImg = rootView.findViewById(R.id.img_line);
        mLineImg.setVisibility(View.GONE);

        mEditView = rootView.findViewById(R.id.et_content);
        mRadioGroup = rootView.findViewById(R.id.radio_type);

        dialog = new Dialog(mContext, R.style.TUIKit_AlertDialogStyle);
        dialog.setContentView(rootView);

        // The int cast truncates the product, and the height wraps the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * dialogWidth), ViewGroup.LayoutParams.WRAP_CONTENT);

        mBackgroundLayout.setLayoutParams(params);
        return this;
    }

    public UserInfosEditDialog setTitle(String title) {
        showTitle = true;
        mTitleTv.setText(title);
        return this;
    }

    /**
     * Exactly one input control is visible after each call, and the stored type later decides how
     * the positive button reads the result.
     */
    public UserInfosEditDialog setEditType(UserEditType editType) {
        mCurrentEditType = editType;
        if (editType == UserEditType.EDIT) {
            mEditView.setVisibility(View.VISIBLE);
            mRadioGroup.setVisibility(View.GONE);
        } else if (editType == UserEditType.RADIOBOX) {
            mEditView.setVisibility(View.GONE);
            mRadioGroup.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Positions 0, 1 and 2 check the same buttons that the positive handler maps back to 0, 1 and
     * 2; any other position leaves the current check unchanged.
     */
    public UserInfosEditDialog setEditTypePosition(int position) {
        if (position == 0) {
            mRadioGroup.check(R.id.rb_allow_type_all);
        } else if (position == 1) {
            mRadioGroup.check(R.id.rb_allow_type_reject);
        } else if (position == 2) {
            mRadioGroup.check(R.id.rb_allow_type_confirm);
        }
        return this;
    }

    public UserInfosEditDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public UserInfosEditDialog setCancelOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public UserInfosEditDialog setPositiveButton(String text, final OnUserClickListener listener) {
        showPosBtn = true;
        mSureButton.setText(text);
        // In EDIT mode the listener's return value decides whether the dialog closes, so returning
        // false keeps it open for another try.
        mSureButton.setOnClickListener(v -> {
            boolean canDismiss = true;
            if (mCurrentEditType == UserEditType.EDIT) {
                canDismiss = listener.onClick(v, mEditView.getText().toString());
            } else if (mCurrentEditType == UserEditType.RADIOBOX) {
                // Stays -1 when no listed button is checked; getCheckedRadioButtonId() returns -1
                // for an empty selection, which skips the listener but still dismisses.
                int index = -1;
                int rid = mRadioGroup.getCheckedRadioButtonId();
                if (rid == R.id.rb_allow_type_all) {
                    index = 0;
                } else if (rid == R.id.rb_allow_type_reject) {
                    index = 1;
                } else if (rid == R.id.rb_allow_type_confirm) {
                    index = 2;
                }
                if (listener != null && index != -1) {
                    // The index selects the result string from type, so position 1 delivers
                    // "AllowType_Type_DenyAny"; the listener's return value is ignored here and
                    // the dialog always closes.
                    listener.onClick(v, type[index]);
                }
            }
            if (canDismiss) dialog.dismiss();
        });
        return this;
    }

    /**
     * Order must match the indices used in setEditTypePosition() and the positive handler.
     */
    String[] type = {"AllowType_Type_AllowAny", "AllowType_Type_DenyAny", "AllowType_Type_NeedConfirm"};

    public UserInfosEditDialog setPositiveButton(final OnUserClickListener listener) {
        setPositiveButton("确定", listener);
        return this;
    }

    public UserInfosEditDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        mCancelButton.setText(text);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public UserInfosEditDialog setNegativeButton(final View.OnClickListener listener) {
        setNegativeButton("取消", listener);
        return this;
    }

    /**
     * Only reveals views. A button that builder() hid stays hidden unless its flag is set, and the
     * divider shows only when both buttons are present.
     */
    private void setLayout() {
        if (!showTitle) {
            mTitleTv.setVisibility(View.GONE);
        }
        if (showTitle) {
            mTitleTv.setVisibility(View.VISIBLE);
        }

        if (!showPosBtn && !showNegBtn) {
            mSureButton.setVisibility(View.GONE);
            // With no buttons requested, the sure button still gets a plain dismiss handler
            // although it stays hidden.
            mSureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (showPosBtn && showNegBtn) {
            mSureButton.setVisibility(View.VISIBLE);
            mCancelButton.setVisibility(View.VISIBLE);
            mLineImg.setVisibility(View.VISIBLE);
        }
        if (showPosBtn && !showNegBtn) {
            mSureButton.setVisibility(View.VISIBLE);
        }
        if (!showPosBtn && showNegBtn) {
            mCancelButton.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        setLayout();
        // Clears the text field on every show, so text from an earlier opening is not kept.
        mEditView.setText("");
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Before builder() runs, the background layout is null, so only the stored fraction changes
     * and builder() applies it later.
     */
    public UserInfosEditDialog setDialogWidth(float width) {
        if (mBackgroundLayout != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * width), ViewGroup.LayoutParams.WRAP_CONTENT);
            mBackgroundLayout.setLayoutParams(params);
        }
        dialogWidth = width;
        return this;
    }

    public TextView getTxt_title() {
        return mTitleTv;
    }

    public Button getBtn_neg() {
        return mCancelButton;
    }

    public Button getBtn_pos() {
        return mSureButton;
    }

    public LinearLayout getlLayout_alert_ll() {
        return mMainLayout;
    }

    public int dp2px(float dipValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values, e.g. 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dipValue * scale + 0.5f);
    }

    public int px2dip(float pxValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public int px2sp(float pxValue) {
        // Uses scaledDensity, which includes the user's font size setting, rather than density.
        final float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public int sp2px(float spValue) {
        final float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * The boolean result matters only in EDIT mode, where false keeps the dialog open.
     */
    public interface OnUserClickListener {
        public boolean onClick(View view, String result);
    }

    public enum UserEditType {
        EDIT, RADIOBOX;
    }
}
