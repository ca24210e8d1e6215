/*
 * Shows a list in one row layout, binding each item through onBindDataViewHolder, which subclasses
 * override.
 */
package com.telnono.androidx.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * One data layout, one row per item; subclasses fill the rows in onBindDataViewHolder.
 */
public class SimpleAdapter<T> extends BaseHeaderFooterAdapter {
    protected final List<T> data = new ArrayList<>();
    /**
     * Also used as the view type, so it must name a layout before any row is created; the
     * no-argument constructor leaves it 0.
     */
    protected int dataLayoutId;

    public SimpleAdapter() {
    }

    public SimpleAdapter(int dataLayoutId) {
        this.dataLayoutId = dataLayoutId;
    }

    /**
     * Copies the given items, so later changes to the caller's list do not show; null simply
     * empties the adapter.
     */
    public void setData(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * This is the adapter's own list, so whoever changes it must notify the adapter.
     */
    public List<T> getData() {
        return data;
    }

    public void onBindDataViewHolder(BaseViewHolder holder, int position, T dataBean) {
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the layout id from getItemViewType, which is inflated here.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return dataLayoutId;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The item at the row's position goes to the subclass hook together with the holder.
        onBindDataViewHolder(holder, position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
