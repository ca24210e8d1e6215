/*
 * Base class for data-binding fragments. onCreateView inflates the subclass's getLayout() and ties
 * it to this fragment's lifecycle, makes a loading dialog, looks up the shared toolbar views by id
 * and then calls init with the root. Every setToolbar overload ends in the one that takes a click
 * listener. The broadcast helpers share one receiver field: doRegisterReceiver sets it, the
 * receiver forwards to onMessage, and unRegisterReceiver (also run from onDestroy) clears it. The
 * window and orientation helpers act on the host activity, so they need the fragment attached.
 */
package com.telnono.arch.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.telnono.arch.R;
import com.telnono.arch.base.impl.BaseInterface;
import com.telnono.arch.loading.AVLoadingView;
import com.telnono.arch.loading.LoadingDialog;
import com.telnono.arch.loading.impl.LoadingView;

/**
 * BaseFragment 管理Fragment中的操作类
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends LazyFragment implements BaseInterface {

    protected Boolean isNavigationViewInit = false;
    private View lastView = null;
    /**
     * Inflated in onCreateView with this fragment as lifecycle owner, and unbound when a recreated
     * view replaces it and in onDestroy.
     */
    protected B mDataBinding;//DataBinding绑定类
    private BaseMessageReceiver mBaseMessageReceiver;//广播类
    private LoadingDialog mLoadingDialog;//loading加载动画
    protected View rootContentView;
    public Toolbar toolbar;//顶部导航栏

    public TextView rightView;//右边文本TextView

    public TextView titleView;//标题
    private AppCompatImageView titleIcon;//图标
    private AppCompatImageView titleRightIcon;//图标

    public TextView leftView;//左边文本TextView

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Releases the old binding's observers before the field is overwritten by the new view's
        // binding.
        if (mDataBinding != null) {
            mDataBinding.unbind();
        }
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; true would add it twice.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayout(), container, false);
        // LiveData expressions in the layout then update only while this fragment is started.
        mDataBinding.setLifecycleOwner(this);

        // A new dialog for each created view, built with LoadingView(), which subclasses may
        // override.
        mLoadingDialog = new LoadingDialog(getContext(), LoadingView());

        rootContentView = mDataBinding.getRoot();
        // Each lookup gives null when the layout lacks that id; the setToolbar overloads then
        // throw, so use them only in layouts that include these toolbar views.
        toolbar = rootContentView.findViewById(R.id.view_toolbar_toolbar);
        rightView = rootContentView.findViewById(R.id.view_toolbar_righttv);
        titleView = rootContentView.findViewById(R.id.view_toolbar_title);
        titleIcon = rootContentView.findViewById(R.id.view_toolbar_icon);
        titleRightIcon = rootContentView.findViewById(R.id.view_right_icon);
        leftView = rootContentView.findViewById(R.id.view_toolbar_lefttv);

        // Runs after the toolbar fields are set, so subclasses can call setToolbar inside init.
        init(rootContentView);
        return rootContentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDataBinding != null) {
            mDataBinding.unbind();
        }
        // onDestroy comes before onDetach, so requireContext in unRegisterReceiver still finds a
        // context.
        unRegisterReceiver();
    }

    @Override
    public LoadingView LoadingView() {
        return new AVLoadingView();
    }

    @Override
    public void keepScreenOn() {
        // getActivity() is null once detached, and every window helper here would then throw.
        getActivity().getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void setFullScreen() {
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        // Only the fullscreen bit is added to the existing flags; LAYOUT_NO_LIMITS lets the window
        // extend past the screen edges.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public void exitFullScreen() {
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        // The mask clears only the fullscreen bit and leaves the other flags as they were.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public void hideBottomUIMenu() {
        // API 12 to 18 only hide the navigation bar, and API 11 and below are left unchanged.
        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)) { // lower api
            View v = getActivity().getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getActivity().getWindow().getDecorView();
            // With sticky immersive mode, a swipe shows the navigation bar for a moment, and it
            // then hides again.
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }


    @Override
    public void showBottomUIMenu() {
        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)) { // lower api
            View v = getActivity().getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getActivity().getWindow().getDecorView();
            // This replaces the earlier flags, so HIDE_NAVIGATION and IMMERSIVE_STICKY are dropped
            // and the navigation bar returns while the status bar stays hidden.
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public abstract int getLayout();

    @Override
    public void hideKeyboard(IBinder token) {
        // A null token (no focused window) does nothing; HIDE_NOT_ALWAYS leaves open a keyboard
        // the user opened explicitly.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void setScreenSensor(boolean followSensor) {
        if (followSensor) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        } else {
            // LOCKED keeps whatever orientation the screen has now, instead of forcing portrait.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
    }

    @Override
    public abstract void init(View rootView);


    @Override
    public void showToast(String message) {
        // Posting to the UI thread lets callers on background threads show a toast;
        // requireActivity throws when the fragment is detached.
        requireActivity().runOnUiThread(() -> Toast.makeText(requireActivity(),message,Toast.LENGTH_SHORT).show());
    }


    /**
     * 自定义标题栏
     *
     * @param title    标题
     * @param showBack 是否显示返回按钮
     */
    protected void setToolbar(String title, boolean showBack) {
        // Empty left and right text, the default toolbar colour, and a back arrow that pops the
        // navigation stack.
        setToolbar("",title,"",showBack);
    }

    protected void setToolbar(String title, boolean showBack,boolean isFinish) {
        setToolbar("",title,"",showBack,R.color.color_toolbar,isFinish);
    }

    protected void setToolbar(String title, String rightTitle,boolean showBack,boolean isFinish) {
        setToolbar("",title,rightTitle,showBack,R.color.color_toolbar,isFinish);
    }

    protected void setToolbar(String leftTitle, String title, String rightTitle,boolean showBack,boolean isFinish) {
        setToolbar(leftTitle,title,rightTitle,showBack,R.color.color_toolbar,isFinish);
    }

    protected void setToolbar(String leftTitle, String title, String rightTitle,boolean showBack) {
        setToolbar(leftTitle,title,rightTitle,showBack,R.color.color_toolbar);
    }

    protected void setToolbar(String leftTitle, String title, String rightTitle,boolean showBack,int color) {
        setToolbar(leftTitle,title,rightTitle,showBack,color,false);
    }

    protected void setToolbar(String leftTitle, String title, String rightTitle,boolean showBack,int color,boolean isFinish) {
        setToolbar(leftTitle, title, rightTitle, showBack, color, v -> {
            // isFinish closes the whole activity. Otherwise the back arrow pops the NavController
            // that owns the clicked view, which must sit inside a navigation host or
            // findNavController throws. The activity is finished when nothing is left to pop.
            if (isFinish) {
                getActivity().finish();
            } else {
                NavController navController = Navigation.findNavController(v);
                boolean pop = navController.popBackStack();
                if (!pop) {
                    getActivity().finish();
                }
            }
        });
    }

    protected void setToolbar(String leftTitle, String title, String rightTitle,boolean showBack, int color,View.OnClickListener onClickListener) {
        toolbar.setVisibility(View.VISIBLE);
        // The icon is cleared first, so with showBack false a back arrow left from an earlier call
        // disappears.
        toolbar.setNavigationIcon(null);
        // color is a resource id, e.g. R.color.color_toolbar, not a colour value.
        toolbar.setBackgroundResource(color);
        titleView.setText(title);
        rightView.setText(rightTitle);
        leftView.setText(leftTitle);
        if (showBack) {
            toolbar.setNavigationIcon(R.drawable.back);
            toolbar.setNavigationOnClickListener(onClickListener);
        }
    }

    @Override
    public void hideTitleBar() {

    }

    @Override
    public void showTitleBar(String title) {

    }

    /**
     * 创建广播接收类
     */
    private class BaseMessageReceiver extends BroadcastReceiver {
        public BaseMessageReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Called on the main thread for every action in the registered filter; subclasses
            // override onMessage to react.
            onMessage(intent);
        }
    }

    @Override
    public void onMessage(Intent intent) {

    }

    /**
     * 注册广播
     *
     * @param actions 系列列表(action)
     */
    @Override
    public void doRegisterReceiver(String... actions) {
        // Call this at most once before unRegisterReceiver: a second call replaces the field, and
        // only the newest receiver would then be unregistered.
        mBaseMessageReceiver = new BaseMessageReceiver();
        IntentFilter filter = new IntentFilter();
        for (int i = 0; i < actions.length; i++) {
            filter.addAction(actions[i]);
        }
        // From API 33, a receiver registered at runtime needs an export flag; NOT_EXPORTED keeps
        // out broadcasts from other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(mBaseMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireContext().registerReceiver(mBaseMessageReceiver, filter);
        }
    }

    /**
     * 解绑广播
     */
    @Override
    public void unRegisterReceiver() {
        if (mBaseMessageReceiver != null) {
            requireContext().unregisterReceiver(mBaseMessageReceiver);
            // Clearing the field makes a repeated call do nothing, whereas unregistering the same
            // receiver twice throws IllegalArgumentException.
            mBaseMessageReceiver = null;
        }
    }

    @Override
    public void sendMessage(String msgActionName, String messgaType, String messgaText) {
        Intent intent = new Intent();
        intent.setAction(msgActionName);
        // Limiting the broadcast to this package delivers it to the app's own receivers, including
        // the not-exported ones.
        intent.setPackage(requireContext().getPackageName());
        // The type is used as the extra's key, e.g. ("refresh", "id", "42") puts extra "id" =
        // "42"; a null type sends the action alone.
        if (messgaType != null) {
            intent.putExtra(messgaType, messgaText);
        }
        requireContext().sendBroadcast(intent);
    }

    @Override
    public void sendMessage(String msgActionName) {
        sendMessage(msgActionName, null, null);
    }

}
