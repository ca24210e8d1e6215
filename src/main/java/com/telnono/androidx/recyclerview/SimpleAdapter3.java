/*
 * Extends SimpleAdapter so that a single row with the empty layout can stand in for an empty list.
 * A showEmpty flag is set only by addEmpty and cleared by every other data change. emptyShown
 * combines that flag with an empty list and a nonzero emptyLayoutId, and its answer decides the
 * view type, the item count and whether binding runs.
 */
package com.telnono.androidx.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * SimpleAdapter with a switchable data layout and an empty layout, shown as the only row after
 * addEmpty with no data.
 */
public class SimpleAdapter3<T> extends SimpleAdapter<T> {
    private int emptyLayoutId;
    private boolean showEmpty;

    public SimpleAdapter3() {
    }

    public SimpleAdapter3(int dataLayoutId) {
        super(dataLayoutId);
    }

    public void setDataLayoutId(int dataLayoutId) {
        this.dataLayoutId = dataLayoutId;
    }

    public void setEmptyLayoutId(int emptyLayoutId) {
        this.emptyLayoutId = emptyLayoutId;
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    @Override
    public void setData(List<T> list) {
        showEmpty = false;
        super.setData(list);
    }

    public void addData(List<T> list) {
        showEmpty = false;
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    /** Replaces the data; when it is empty the empty layout shows. */
    public void addEmpty(List<T> list) {
        super.setData(list);
        showEmpty = true;
        notifyDataSetChanged();
    }

    public void clearData() {
        showEmpty = false;
        data.clear();
        notifyDataSetChanged();
    }

    private boolean emptyShown() {
        // All three must hold. For example, addEmpty with an empty list while emptyLayoutId is
        // still 0 gives a count of 0 and no empty row.
        return showEmpty && data.isEmpty() && emptyLayoutId != 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout ids double as view types, so recycled holders of the empty row and of data
        // rows stay apart unless both ids are equal.
        return emptyShown() ? emptyLayoutId : dataLayoutId;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (!emptyShown()) super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return emptyShown() ? 1 : data.size();
    }
}
