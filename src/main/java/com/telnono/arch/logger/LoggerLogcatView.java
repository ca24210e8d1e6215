/*
 * Custom layout that inflates a logcat-style console and shows log lines in a scrolling text view,
 * colouring each line by its Android log priority. Every constructor runs init, so the child views
 * are bound before addLog, show or hide are used. A toggle label flips the console panel between
 * visible and gone, and a clear label empties the text. New lines are appended with a leading line
 * break, and bottom gravity keeps the text anchored to the bottom.
 */
package com.telnono.arch.logger;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.telnono.arch.R;
import com.telnono.arch.logger.impl.LogcatView;

/**
 * @description: 日志展示Logcat控件
 */

public class LoggerLogcatView extends RelativeLayout implements LogcatView,View.OnClickListener {

    private AppCompatTextView mLoggerResult;
    private LinearLayout llConsole;
    private Context mContext;
    private View mRootView;

    private AppCompatTextView mLogcatToggle;
    private AppCompatTextView mTvClear;

    public LoggerLogcatView(Context context) {
        super(context);
        init(context);
    }

    public LoggerLogcatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoggerLogcatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context){
        mContext = context;
        // Inflating with attachToRoot true adds the layout's children to this view, so the
        // returned root is this view itself and the lookups below search it.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_logcat,this,true);
        mLoggerResult = mRootView.findViewById(R.id.tv_logger);
        mLoggerResult.setTextColor(mContext.getResources().getColor(R.color.color_white_1));
        mLogcatToggle = mRootView.findViewById(R.id.tv_logcat_toggle);
        mTvClear = mRootView.findViewById(R.id.tv_clear);
        llConsole = mRootView.findViewById(R.id.ll_console);
        mLogcatToggle.setOnClickListener(this);
        mTvClear.setOnClickListener(this);
        // 控件可以滚动
        mLoggerResult.setMovementMethod(ScrollingMovementMethod.getInstance());
        // 设置内容对齐方式
        mLoggerResult.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void show() {
        llConsole.setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        llConsole.setVisibility(GONE);
    }

    @Override
    public void addLog(int level,String tag,String msg) {
        // Putting the line break before the message starts each message on its own line without
        // leaving a trailing blank line; for example, "a" then "b" gives "\na\nb".
        SpannableString spanStr = new SpannableString("\n" + msg);

        if(level == android.util.Log.VERBOSE){
            spanStr.setSpan(new ForegroundColorSpan(Color.YELLOW), 0,spanStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if(level == android.util.Log.DEBUG){
            spanStr.setSpan(new ForegroundColorSpan(Color.GREEN), 0,spanStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if(level == android.util.Log.INFO){
            spanStr.setSpan(new ForegroundColorSpan(Color.BLACK), 0,spanStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if(level == android.util.Log.WARN){
            spanStr.setSpan(new ForegroundColorSpan(Color.BLUE), 0,spanStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if(level == android.util.Log.ERROR){
            spanStr.setSpan(new ForegroundColorSpan(Color.RED), 0,spanStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if(level == android.util.Log.ASSERT){
            spanStr.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0,spanStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Priorities outside VERBOSE to ASSERT get no span and show in the view's default white
        // text.
        mLoggerResult.append(spanStr);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_clear){
            mLoggerResult.setText("");
        }else if(v.getId() == R.id.tv_logcat_toggle){
            // GONE also removes the panel from layout, so hiding frees its space rather than just
            // blanking it.
            if(llConsole.getVisibility() == VISIBLE){
                hide();
            }else{
                show();
            }
        }
    }
}
