/*
 * Shows one flat list that mixes GroupModel headers and ChildModel rows in a RecyclerView.
 * Expanding a group splices its children into the same list right after its header, and collapsing
 * removes them. The view type for each position comes from the class of the object stored there,
 * so the list contents alone decide which layout a row gets. Click handlers are attached once per
 * created view and find the current position through the RecyclerView saved in
 * onAttachedToRecyclerView. Child taps and long presses toggle the model's checked flag and report
 * to the listener given to setOnSelectedListenner.
 */
package com.android.elab.or.business.adapter.selectlist;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.elab.or.R;

import java.util.ArrayList;
import java.util.List;

public class SelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater = null;
    /**
     * The caller's list is kept by reference, and expand, collapse and filter change it in place,
     * so every position a handler reads indexes into the current state of that list.
     */
    private List<Object> list;
    //region /***************************初始化流程**********************/
    private final Context context;


    public SelectAdapter(Context context, List<Object> list) {
        this.context = context;
        this.list = list;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Adds one false to flags for each item present at construction.
        for (int i = 0; i < list.size(); i++) {
            flags.add(false);
        }
    }

    /**
     * View type codes returned by getItemViewType; SelectLayout's span lookup compares positions
     * against GROUP.
     */
    public static final int GROUP = 0;
    public static final int CHILD = 1;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case GROUP:
                View view = mInflater.inflate(R.layout.item_select_recyclerview_group, parent, false);
                // The click lambda below captures this arrow, so it always rotates the arrow in
                // this holder's own view, even after the holder is rebound to another group.
                AppCompatImageView imageView = view.findViewById(R.id.imageView_item_icon_group);

                holder = new ViewHolderGroup(view);

                view.setOnClickListener(v -> {
                    // The position is looked up at click time instead of being captured, because
                    // holders are recycled and rows shift when groups expand or collapse.
                    int adapterPosition = recyclerView.getChildAdapterPosition(v);
                    if (getItemViewType(adapterPosition) == GROUP) {
                        GroupModel entry_group = (GroupModel) list.get(adapterPosition);
                        if (entry_group.isExpand()) {
                            imageView.setRotation(0f);
                            entry_group.setIsExpand(false);
                            List<ChildModel> entries = entry_group.getEntries();
                            int temp_size = entries.size();
                            // ChildModel does not override equals, so removeAll drops exactly
                            // these child objects; the removed range starts right after the
                            // header, e.g. a header at 2 with 3 children removes indexes 3 to 5.
                            list.removeAll(entries);
                            notifyItemRangeRemoved(adapterPosition +1, temp_size);
                        } else {
                            // A rotation of 90 marks an expanded group, matching what
                            // onBindViewHolder sets from isExpand.
                            imageView.setRotation(90f);
                            entry_group.setIsExpand(true);
                            // Children go directly after the header: a header at 0 with 4 children
                            // fills indexes 1 to 4 and pushes later groups down by 4.
                            list.addAll(adapterPosition +1, entry_group.getEntries());
                            notifyItemRangeInserted(adapterPosition +1, entry_group.getEntries().size());
                        }
                    }else{
                        return;
                    }
                });
                break;
            case CHILD:
                view = mInflater.inflate(R.layout.item_select_recyclerview_child, parent, false);
                LinearLayout linearLayout = view.findViewById(R.id.item_child);
                AppCompatCheckBox checkBox = view.findViewById(R.id.checkbox_item_child);
                // The checkbox ignores touches itself, so only the row click changes it, and the
                // model's flag is updated in the same step.
                checkBox.setClickable(false);
                linearLayout.setOnClickListener(v -> {
                    //点击后状态改变
                    int adapterPosition = recyclerView.getChildAdapterPosition(v);
                    Object object = this.list.get(adapterPosition);
                    boolean checked;
                    if (object instanceof ChildModel) {
                        // The checkbox state read here is the state before this tap.
                        checked = checkBox.isChecked();

                        checkBox.setChecked(!checked);
                        ((ChildModel) object).setChecked(!checked);

                        // A row going from unchecked to checked asks the listener; if it answers
                        // false the row stays checked, and if it answers true the check is undone.
                        if (!checked) {
                            //点击前状态未选中
                                boolean flag = mOnSelectedListenner.onSelectedItem(adapterPosition, ((ChildModel) object).getId());
                                //设置选中状态为相反值
                                checkBox.setChecked(!flag);
                                ((ChildModel) object).setChecked(!flag);
                                // After a refusal the row is already unchecked again, and the
                                // listener is told the item is unselected.
                                if (flag) {
                                    mOnSelectedListenner.onUnSelectedItem(adapterPosition, ((ChildModel) object).getId());
                                }

                        } else {
                            //点击前状态选中
                            mOnSelectedListenner.onUnSelectedItem(adapterPosition, ((ChildModel) object).getId());
                        }
                    }
                });
                // A long press toggles the check in the same way and then calls onCopyItem,
                // whatever the new state is.
                linearLayout.setOnLongClickListener(v -> {
                    int adapterPosition = recyclerView.getChildAdapterPosition(v);
                    Object object = this.list.get(adapterPosition);
                    boolean checked;
                    if (object instanceof ChildModel) {
                        checked = checkBox.isChecked();
                        checkBox.setChecked(!checked);
                        ((ChildModel) object).setChecked(!checked);
                        mOnSelectedListenner.onCopyItem(adapterPosition, ((ChildModel) object).getId());
                    }
                    // Returning true consumes the long press, so the release delivers no click that
                    // would flip the check back.
                    return true;
                });

                holder = new ViewHolderChild(view);
                break;
            default:
                holder = new ViewHolderGroup(null);
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Text, arrow rotation and checkbox are all set from the model on every bind, so a
        // recycled holder never shows the previous row's state.
        Object object = this.list.get(position);
        if (object instanceof GroupModel) {
            ViewHolderGroup viewHolderGroup = (ViewHolderGroup) holder;
            String text = ((GroupModel) object).getText();
            viewHolderGroup.textView_item_group.setText(text);
            viewHolderGroup.imageView_item_group.setRotation(((GroupModel) object).isExpand() ? 90f : 0f);
        } else if (object instanceof ChildModel) {
            ViewHolderChild viewHolderChild = (ViewHolderChild) holder;
            viewHolderChild.textView_item_child.setText(((ChildModel) object).getText());
            viewHolderChild.checkBox_checkbox.setChecked(((ChildModel) object).isChecked());
        }
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object object = this.list.get(position);
        if (object instanceof GroupModel) {
            return GROUP;
        } else if (object instanceof ChildModel) {
            return CHILD;
        } else {
            // The base implementation returns 0, the same value as GROUP, so any other kind of
            // object is given the group type.
            return super.getItemViewType(position);
        }

    }

    /**
     * Finds the text and checkbox once, so binding does not repeat the view lookups.
     */
    static class ViewHolderChild extends RecyclerView.ViewHolder {
        private final AppCompatTextView textView_item_child;
        private final AppCompatCheckBox checkBox_checkbox;

        public ViewHolderChild(View view) {
            super(view);
            this.textView_item_child = view.findViewById(R.id.textView_item_child);
            this.checkBox_checkbox = view.findViewById(R.id.checkbox_item_child);
        }
    }

    /**
     * Finds the group text and the expand arrow once for reuse on every bind.
     */
    static class ViewHolderGroup extends RecyclerView.ViewHolder {
        private final AppCompatTextView textView_item_group;
        private final AppCompatImageView imageView_item_group;

        public ViewHolderGroup(View view) {
            super(view);
            this.textView_item_group = view.findViewById(R.id.textView_item_group);
            this.imageView_item_group = view.findViewById(R.id.imageView_item_icon_group);
        }
    }
    //endregion

    private RecyclerView recyclerView;

    /**
     * The click handlers use this saved reference to map a clicked view to its adapter position.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }


    private final List<Boolean> flags = new ArrayList<Boolean>();

    //region  设置选中类接口参数
    private OnSelectedListenner mOnSelectedListenner;

    /**
     * The child click handlers call this listener directly, so it needs to be set before the first
     * tap or long press on a child row.
     */
    public void setOnSelectedListenner(OnSelectedListenner onSelectedListenner) {
        this.mOnSelectedListenner = onSelectedListenner;
    }
    //endregion

    //region  搜索过滤方法过滤
    public void filter(String name){
        // Only GroupModel entries are tested: a header whose text does not contain name is removed
        // and i steps back to recheck the item that shifted into that slot. For example,
        // filter("1") on the two test groups keeps the first group and removes the second, and an
        // empty name keeps every group.
        for(int i=0;i<list.size();i++){
            Object object = this.list.get(i);
            if (object instanceof GroupModel) {
                String text = ((GroupModel) object).getText();
                if(!text.contains(name)){
                    list.remove(i);
                    notifyItemRemoved(i);
                    // the next item has moved into index i
                    i--;
                }else{
                    Log.i("UUUUUUUUUUUUUUUUU", "UUUUUUU: "+text);
                }
            }
        }
        // A full refresh follows the per-item removal notices, so every bound row is redrawn.
        notifyDataSetChanged();
    }
    //endregion
}
