/*
 * Compound view that inflates its own layout, finds the RecyclerView in it and connects it to a
 * SelectAdapter filled with the sample groups from SelectTestData. All four constructors call
 * initView, so every way of creating the view sets up the same list.
 */
package com.android.elab.or.business.adapter.selectlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.elab.or.R;

public class SelectLayout extends RelativeLayout {

    //会用到的变量
    private View rootView;
    private RecyclerView mRecyclerView;

    private Context mContext;
    private SelectAdapter selectAdapter;

    // 是否允许多选
    private final boolean isMultiChioce = false;

    public SelectLayout(Context context) {
        super(context);
        initView(context);
    }

    public SelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SelectLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Passing this as the root attaches the inflated layout to this view and returns this view
        // itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_select, this);

        mRecyclerView = rootView.findViewById(R.id.recyclerview);
        // Tells the RecyclerView that item changes do not change its own size.
        mRecyclerView.setHasFixedSize(true);
        selectAdapter = new SelectAdapter(mContext, SelectTestData.testData());
        // With a span count of 1 the grid behaves as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Both branches return 1, so headers and children each take the full row width.
                int itemViewType = selectAdapter.getItemViewType(position);
                if(itemViewType == SelectAdapter.GROUP){
                    return 1;
                }else{
                    return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mRecyclerView.setAdapter(selectAdapter);

    }

    public void getSelectData(){

    }
}
