/*
 * Shows ConversationInfo rows in a vertical RecyclerView. ConversationLayout passes each filtered,
 * sorted list through setDataSource, and the inner adapter binds the title, last message and time,
 * plus a background chosen by the pinned flag. Click and long-click listeners are stored on the
 * list and read when a row is touched, so they can be set before or after data arrives.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The conversation rows: title, time and last message; pinned rows on their own background.
 */
public class ConversationListLayout extends RecyclerView {

    /**
     * One adapter for the life of the view; each new data set only replaces the list it holds.
     */
    private final ConversationListAdapter mAdapter = new ConversationListAdapter();
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(mAdapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /**
     * The list is kept, not copied, and every row is rebound, since a reload can reorder all the
     * rows.
     */
    void setDataSource(List<ConversationInfo> data) {
        mAdapter.mData = data;
        mAdapter.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo conversationInfo);
    }

    private class ConversationListAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Month-day and 24-hour time, in the device's time zone.
         */
        private final SimpleDateFormat mFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        /**
         * Starts empty so the view shows no rows before the first setDataSource.
         */
        List<ConversationInfo> mData = new ArrayList<>();

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_adapter, parent, false);
            // The empty body subclasses the abstract ViewHolder; the row's views are found by id
            // at bind time.
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Times are stored in seconds, so the bind multiplies by 1000 for Date: 1,700,000,000
            // s becomes 1,700,000,000,000 ms.
            ConversationInfo info = mData.get(position);
            View view = holder.itemView;
            // Set on every bind because views are recycled: a view reused from a pinned row would
            // otherwise keep its background on an unpinned one.
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(),
                    info.isTop() ? R.color.tuikit_conversation_top_bg : R.color.tuikit_conversation_bg));
            ((TextView) view.findViewById(R.id.conversation_title)).setText(info.getTitle());
            ((TextView) view.findViewById(R.id.conversation_last_msg)).setText(info.getLastMessage());
            ((TextView) view.findViewById(R.id.conversation_time))
                    .setText(mFormat.format(new Date(info.getLastMessageTime() * 1000)));
            // The listener fields and the adapter position are read at click time, not at bind
            // time, so a listener set later still fires; info is the row bound here.
            view.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), info);
                }
            });
            view.setOnLongClickListener(v -> {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.OnItemLongClick(v, holder.getAdapterPosition(), info);
                }
                // Returning true consumes the long press even when no listener is set, so no click
                // follows it.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
