/*
 * Keeps the shown messages in one list that callers read and change through getMessages,
 * addMessages and clear, and an inner adapter binds rows from that same list on demand. The layout
 * manager stacks from the end, so a short chat sits at the bottom. Appending scrolls to the newest
 * row, while inserting elsewhere leaves the scroll alone. Each bind sets the side, bubble and
 * sender name from the message, then shows either its text or a picture loaded with Glide.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMVideoElem;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.video.SurfaceVideoViewActivity;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a chat, oldest at the top: own ones on the right, others' on the left with the
 * sender's name. Images and videos show their picture; a tap on a video plays it.
 */
public class MessageLayout extends RecyclerView {

    /**
     * getMessages returns this list itself, not a copy; changes made through that reference skip
     * the adapter notify.
     */
    private final List<MessageInfo> mMessages = new ArrayList<>();

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setStackFromEnd(true);
        setLayoutManager(manager);
        setAdapter(new MessageListAdapter());
    }

    public List<MessageInfo> getMessages() {
        return mMessages;
    }

    public void addMessages(int position, List<MessageInfo> messages) {
        // Appending is detected before the insert: adding 3 to a 10-item list at 10 scrolls to
        // index 12, while inserting at 0 does not scroll.
        boolean atEnd = position == mMessages.size();
        mMessages.addAll(position, messages);
        // The whole list is rebound on each add, which keeps the rows in step with mMessages.
        getAdapter().notifyDataSetChanged();
        if (atEnd) {
            scrollToPosition(mMessages.size() - 1);
        }
    }

    public void clear() {
        mMessages.clear();
        getAdapter().notifyDataSetChanged();
    }

    private class MessageListAdapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An empty anonymous subclass, because ViewHolder is abstract.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_message_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MessageInfo info = mMessages.get(position);
            LinearLayout item = (LinearLayout) holder.itemView;
            TextView sender = item.findViewById(R.id.msg_sender);
            View content = item.findViewById(R.id.msg_content);
            TextView text = item.findViewById(R.id.msg_text);
            ImageView image = item.findViewById(R.id.msg_image);
            // Rows are recycled, so every visible property is set on each bind and nothing carries
            // over from a previous message.
            item.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
            content.setBackgroundResource(info.isSelf() ? R.drawable.tuikit_bubble_self : R.drawable.tuikit_bubble_other);
            sender.setVisibility(info.isSelf() ? GONE : VISIBLE);
            String id = info.getTIMMessage().getSender();
            // The sender's profile is looked up on every bind; without a non-empty nickname, the
            // sender id is shown.
            TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(id);
            sender.setText(profile != null && profile.getNickName() != null && !profile.getNickName().isEmpty() ? profile.getNickName() : id);

            TIMElem elem = info.getElement();
            String picture = null;
            if (elem instanceof TIMImageElem && !((TIMImageElem) elem).getImageList().isEmpty()) {
                picture = ((TIMImageElem) elem).getImageList().get(0).getUrl();
            } else if (elem instanceof TIMVideoElem) {
                picture = ((TIMVideoElem) elem).getSnapshotPath();
            }
            // hasPicture depends only on the element type, so an image element with an empty image
            // list still hides the text and loads a null picture.
            boolean hasPicture = elem instanceof TIMImageElem || elem instanceof TIMVideoElem;
            text.setVisibility(hasPicture ? GONE : VISIBLE);
            text.setText(info.getDescription());
            image.setVisibility(hasPicture ? VISIBLE : GONE);
            if (hasPicture) {
                // Glide ties the load to the image view, so the earlier request of a recycled row
                // is replaced.
                Glide.with(image).load(picture).placeholder(R.drawable.tuikit_picture_placeholder).into(image);
            }
            // Non-video rows get a null listener, so a recycled row loses any earlier video tap
            // handler.
            content.setOnClickListener(elem instanceof TIMVideoElem ? v -> {
                TIMVideoElem video = (TIMVideoElem) elem;
                Intent intent = new Intent(getContext(), SurfaceVideoViewActivity.class);
                intent.putExtra("camera_image_path", video.getSnapshotPath());
                intent.putExtra("camera_video_path", Uri.fromFile(new File(video.getVideoPath())));
                // NEW_TASK lets the player start from a context that may not be an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } : null);
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }
    }
}
