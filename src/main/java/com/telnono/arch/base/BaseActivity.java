/*
 * Provides shared setup and helpers for data-bound activities. onCreate registers the activity
 * with AppManager, inflates getLayout() through data binding, looks up the optional toolbar views
 * and then calls the subclass's init. onDestroy undoes the registration, the binding and any
 * receiver. Window helpers toggle fullscreen, immersive and orientation flags, and the broadcast
 * helpers send app-local intents and route received ones to onMessage.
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
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnono.arch.R;
import com.telnono.arch.base.impl.BaseInterface;
import com.telnono.arch.loading.AVLoadingView;
import com.telnono.arch.loading.impl.LoadingView;

/**
 * BaseActivity 管理Activity中的操作类
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity implements BaseInterface {

    protected B mDataBinding;//DataBinding绑定类
    /**
     * Holds the receiver that unRegisterReceiver removes, and is null when none is registered.
     */
    private BaseMessageReceiver mBaseMessageReceiver;//广播类
    protected View rootContentView;
    public Toolbar toolbar;//顶部导航栏

    public TextView rightView;//右边文本TextView

    public TextView titleView;//标题

    public TextView leftView;//左边文本TextView

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        // Sets the getLayout() layout as the content view and returns its binding.
        mDataBinding = DataBindingUtil.setContentView(this, getLayout());
        // With this activity as lifecycle owner, LiveData used in the layout updates the views
        // only while the activity is active.
        mDataBinding.setLifecycleOwner(this);
        rootContentView = mDataBinding.getRoot();
        // Each lookup gives null when the layout lacks that toolbar id, and setToolbar needs all
        // four.
        toolbar = rootContentView.findViewById(R.id.view_toolbar_toolbar);
        rightView = rootContentView.findViewById(R.id.view_toolbar_righttv);
        titleView = rootContentView.findViewById(R.id.view_toolbar_title);
        leftView = rootContentView.findViewById(R.id.view_toolbar_lefttv);
        // Called last so that init can use the binding and the toolbar fields.
        init(rootContentView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Taken out of AppManager so that finishAllActivity no longer reaches this activity.
        AppManager.getInstance().removeActivity(this);
        if (mDataBinding != null) {
            mDataBinding.unbind();
        }
        unRegisterReceiver();
    }

    @Override
    public LoadingView LoadingView() {
        return new AVLoadingView();
    }

    @Override
    public void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void setFullScreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        // exitFullScreen clears both this flag and the fullscreen bit and leaves the other window
        // flags alone.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public void exitFullScreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public void hideBottomUIMenu() {
        // Sticky immersive mode hides the navigation bar, and an edge swipe shows it only briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void showBottomUIMenu() {
        // Replaces the hide-navigation and sticky flags, so the navigation bar returns while the
        // status bar stays hidden.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public abstract int getLayout();

    @Override
    public void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open when the user opened it explicitly.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void setScreenSensor(boolean followSensor) {
        // true follows the sensor in all four orientations, and false locks the current
        // orientation.
        setRequestedOrientation(followSensor ? ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR : ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    @Override
    public abstract void init(View rootView);

    @Override
    public void showToast(String message) {
        // runOnUiThread shows the toast at once on the UI thread and posts it from any other
        // thread.
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * 自定义标题栏，返回按钮关闭当前Activity
     */
    protected void setToolbar(String leftTitle, String title, String rightTitle, boolean showBack) {
        toolbar.setVisibility(View.VISIBLE);
        // Cleared first so that a call with showBack false removes an earlier back arrow. The back
        // click finishes this activity.
        toolbar.setNavigationIcon(null);
        toolbar.setBackgroundResource(R.color.color_toolbar);
        titleView.setText(title);
        rightView.setText(rightTitle);
        leftView.setText(leftTitle);
        if (showBack) {
            toolbar.setNavigationIcon(R.drawable.back);
            toolbar.setNavigationOnClickListener(v -> finish());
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
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast matching the filter goes to onMessage, which subclasses override.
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
        mBaseMessageReceiver = new BaseMessageReceiver();
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        // From API 33 the export flag can be passed, and RECEIVER_NOT_EXPORTED keeps broadcasts
        // from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBaseMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBaseMessageReceiver, filter);
        }
    }

    /**
     * 解绑广播
     */
    @Override
    public void unRegisterReceiver() {
        if (mBaseMessageReceiver != null) {
            unregisterReceiver(mBaseMessageReceiver);
            // Cleared so that a repeated call does not unregister twice, which would throw
            // IllegalArgumentException.
            mBaseMessageReceiver = null;
        }
    }

    @Override
    public void sendMessage(String msgActionName, String messgaType, String messgaText) {
        Intent intent = new Intent();
        intent.setAction(msgActionName);
        // Limiting the intent to this package lets the non-exported receivers still get it.
        intent.setPackage(getPackageName());
        if (messgaType != null) {
            // A null messgaType attaches no extra. Otherwise the text is stored under that key.
            intent.putExtra(messgaType, messgaText);
        }
        sendBroadcast(intent);
    }

    @Override
    public void sendMessage(String msgActionName) {
        sendMessage(msgActionName, null, null);
    }
}
