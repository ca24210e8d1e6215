package com.telnono.androidx.dialog;

import android.app.Service;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.telnono.androidx.R;

/**
 * create the dialog, to support the chain call ,which you can see at the detail class
 */
public class SuperBaseDialogBuilder {

    /**
     * Created once by build(); any later build() returns this same instance, so setters called
     * after the first build never reach the window.
     */
    public SuperDialog mDialog;
    Context mContext;

    private int mThemeResId;
    private int mOffsetX;
    private int mOffsetY;
    /**
     * A ratio of 0 means unset, and setWindowStyle then falls back to mWidth or mHeight.
     */
    private double mWidthRatio = 0;
    private double mHeightRatio = 0;
    /**
     * Fixed sizes are used only while the matching ratio is 0.
     */
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mGravity = Gravity.CENTER;
    /**
     * 0 leaves the window's animation unchanged.
     */
    private int mAnimation;
    OnBindDataViewListener onBindDataViewListener;

    boolean isCancelable = true;
    boolean isCancelableOutside = true;

    /**
     * These are keyed by view id. Calling the two-argument setText later keeps a listener stored
     * earlier for the same id.
     */
    SparseArray<CharSequence> mTextArray = new SparseArray<>();
    SparseIntArray mTextColorArray = new SparseIntArray();
    SparseArray<ColorStateList> mTextColorStateListArray = new SparseArray<>();
    SparseArray<OnDialogClickListener> mTextClickListenerArray = new SparseArray<>();

    private SparseArray<Drawable> mImageDrawableArray = new SparseArray<>();
    private SparseArray<Bitmap> mImageBitmapArray = new SparseArray<>();

    private boolean isInService;
    View mContentView;

    /**
     * @param context  the constext
     * @param themeResId 主题资源
     */
    public SuperBaseDialogBuilder(Context context, int themeResId) {
        // A Service context makes setWindowStyle give the window an overlay type, since there is
        // no activity window to attach to.
        if (context instanceof Service) {
            isInService = true;
        }
        mContext = context;
        mThemeResId = themeResId;
    }

    /**
     * make dialog fullscreen width
     *
     * @return the builder
     */
    public SuperBaseDialogBuilder setFullWidth() {
        mWidthRatio = 1;
        return this;
    }

    /**
     * make dialog fullscreen height
     *
     * @return the builder
     */
    public SuperBaseDialogBuilder setFullHeight() {
        mHeightRatio = 1;
        return this;
    }

    /**
     * the the dialog width realtoScreen
     *
     * @param widthRatio the ratio
     * @return the builder
     */
    public SuperBaseDialogBuilder setWidthRatio(double widthRatio) {
        // Fraction of the screen size, e.g. 0.8 on a 1080 px wide display gives 864 px. It
        // overrides setWidth.
        mWidthRatio = widthRatio;
        return this;
    }

    /**
     * the the dialog height realtoScreen
     *
     * @param heightRatio the ratio
     * @return the builder
     */
    public SuperBaseDialogBuilder setHeightRatio(double heightRatio) {
        mHeightRatio = heightRatio;
        return this;
    }

    /**
     * set the height of dialog
     *
     * @param height the height
     * @return the builder
     */
    public SuperBaseDialogBuilder setHeight(int height) {
        mHeight = height;
        return this;
    }

    /**
     * set the width of dialog
     *
     * @param width the width
     * @return the builder
     */
    public SuperBaseDialogBuilder setWidth(int width) {
        mWidth = width;
        return this;
    }

    /**
     * or {@link Gravity#CENTER} {@link Gravity#BOTTOM} {@link Gravity#TOP} {@link Gravity#RIGHT}
     * {@link Gravity#END} {@link Gravity#LEFT} {@link Gravity#START}
     *
     * @param gravity the gravity
     * @return the builder
     */
    public SuperBaseDialogBuilder setGravity(int gravity) {
        // setShowDirection overwrites this, so call setGravity after it to keep a custom gravity.
        mGravity = gravity;
        return this;
    }


    /**
     * 设置Dialog在X轴方向的偏移量
     */
    public SuperBaseDialogBuilder setOffsetX(int offsetX){
        mOffsetX = offsetX;
        return this;
    }

    /**
     * 设置Dialog在Y轴方向的偏移量
     */
    public SuperBaseDialogBuilder setOffsetY(int offsetY){
        mOffsetY = offsetY;
        return this;
    }

    /**
     * set the dialog appear from bottom
     *
     * @return the builder
     */
    public SuperBaseDialogBuilder setFromBottom() {
        return setShowDirection(ShowDirection.BOTTOM);
    }

    /**
     * set the dialog animation from top,left,right,bottom;
     */
    public SuperBaseDialogBuilder setShowDirection(ShowDirection showDirection) {
        // Also sets mGravity. A null direction falls through to the bottom animation and gravity.
        if (showDirection == ShowDirection.TOP) {
            mAnimation = R.style.dialog_from_top_anim;
            mGravity = Gravity.TOP;
        }else if (showDirection == ShowDirection.BOTTOM) {
            mAnimation = R.style.dialog_from_bottom_anim;
            mGravity = Gravity.BOTTOM;
        }else if (showDirection == ShowDirection.LEFT) {
            mAnimation = R.style.dialog_from_left_anim;
            mGravity = Gravity.LEFT;
        }else if (showDirection == ShowDirection.RIGHT){
            mAnimation = R.style.dialog_from_right_anim;
            mGravity = Gravity.RIGHT;
        }else{
            mAnimation = R.style.dialog_from_bottom_anim;
            mGravity = Gravity.BOTTOM;
        }
        return this;
    }

    /**
     * set animation with default style ,styleAnimation will not be 0;
     *
     * @return the builder
     */
    public SuperBaseDialogBuilder setDefaultAnim() {
        mAnimation = R.style.default_dialog_anim;
        return this;
    }

    /**
     * set the animation of dialog ,it will be 0 if you want to disable the
     * animation;
     *
     * @param styleAnimation the style animation
     * @return the builder
     */
    public SuperBaseDialogBuilder setAnimation(int styleAnimation) {
        // Passing 0 makes setWindowStyle skip setWindowAnimations.
        mAnimation = styleAnimation;
        return this;
    }

    /**
     * @see Dialog#setCanceledOnTouchOutside(boolean cancel)
     */
    public SuperBaseDialogBuilder setCanceledOnTouchOutside(boolean isCancelableOutside) {
        this.isCancelableOutside = isCancelableOutside;
        return this;
    }

    /**
     * @see Dialog#setCancelable(boolean flag)
     */
    public SuperBaseDialogBuilder setCancelable(boolean cancelable) {
        isCancelable = cancelable;
        return this;
    }

    /**
     * the text
     *
     * @param viewId the viewId
     * @param text   the text
     * @return the builder
     */
    public SuperBaseDialogBuilder setText(int viewId, CharSequence text) {
        mTextArray.put(viewId, text);
        return this;
    }

    /**
     * the text and click listener
     *
     * @param viewId   the viewId
     * @param text     the text
     * @param listener the listener
     * @return the builder
     */
    public SuperBaseDialogBuilder setText(int viewId, CharSequence text, final OnDialogClickListener listener) {
        mTextArray.put(viewId, text);
        mTextClickListenerArray.put(viewId, listener);
        return this;
    }

    /**
     * set the bitmap of image view
     *
     * @param viewId the viewId
     * @param bitmap the bitmap
     * @return the builder
     */
    public SuperBaseDialogBuilder setImageBitmap(int viewId, Bitmap bitmap) {
        mImageBitmapArray.put(viewId, bitmap);
        return this;
    }

    /**
     * set the drawable of image view
     *
     * @param viewId   the viewId
     * @param drawable the drawable
     * @return the builder
     */
    public SuperBaseDialogBuilder setImageDrawable(int viewId, Drawable drawable) {
        mImageDrawableArray.put(viewId, drawable);
        return this;
    }

    /**
     * build the dialog
     *
     * @return the build dialog
     */
    public SuperDialog build() {
        // The order matters. attach() creates the ViewHelper and content view that attachView and
        // the bind listener read, and the window style is applied last.
        if (mDialog == null) {
            mDialog = new SuperDialog(mContext, mThemeResId);
            mDialog.attach(this);
            attachView(mDialog);
            if (onBindDataViewListener != null) {
                onBindDataViewListener.convertView(mDialog);
            }
            setWindowStyle();
        }
        return mDialog;
    }


    /**
     * Get the view of Dialog by viewId
     * <br>
     *
     * @param viewId the viewId
     * @param <VIEW> the class of destination view
     * @return the dest view
     */
    public <VIEW extends View> VIEW getView(int viewId) {
        // Returns null before build() has run.
        if (mDialog != null) {
            ViewHelper helper = mDialog.getViewHelper();
            if (helper != null) {
                return helper.getView(viewId);
            }
        }
        return null;
    }



    protected boolean attachView(SuperDialog dialog) {
        ViewHelper helper = dialog.getViewHelper();
        for (int i = 0; i < mTextArray.size(); i++) {
            // The listener is looked up by the same key, so a text without one gets no click
            // handler.
            OnDialogClickListener listener = mTextClickListenerArray.get(mTextArray.keyAt(i));
            if (listener == null) {
                helper.setText(mTextArray.keyAt(i), mTextArray.valueAt(i));
            } else {
                helper.setText(mTextArray.keyAt(i), mTextArray.valueAt(i), listener);
            }
        }
        for (int i = 0; i < mImageBitmapArray.size(); i++) {
            ImageView imageView = helper.getView(mImageBitmapArray.keyAt(i));
            imageView.setImageBitmap(mImageBitmapArray.valueAt(i));
        }
        for (int i = 0; i < mImageDrawableArray.size(); i++) {
            ImageView imageView = helper.getView(mImageDrawableArray.keyAt(i));
            imageView.setImageDrawable(mImageDrawableArray.valueAt(i));
        }
        return true;
    }



    private void setWindowStyle() {
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(mGravity);
            if (isInService) {
                // Only API 19 and above get a window type, and API O and above use a different
                // one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            if (mAnimation != 0) {
                dialogWindow.setWindowAnimations(mAnimation);
            }
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 设置Dialog宽高
            if (mWidthRatio != 0) {
                // Example: heightRatio 0.5 on a 1920 px tall display gives 960 px. The cast
                // truncates the fraction.
                lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * mWidthRatio);
            } else {
                lp.width = mWidth;
            }

            if (mHeightRatio != 0) {
                lp.height = (int) ((mContext.getResources().getDisplayMetrics().heightPixels * mHeightRatio));
            } else {
                lp.height = mHeight;
            }
            //窗体水平偏移量(左/右)
            if (mOffsetX != 0){
                lp.x = mOffsetX;
            }
            //窗体垂直偏移量(上/下)
            if (mOffsetY != 0){
                lp.y = mOffsetY;
            }
            // Changes to lp take effect only once they are written back here.
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * A callback for customizing the dialog's views directly.
     */
    public interface OnBindDataViewListener {
        void convertView(SuperDialog superDialog);
    }
}
