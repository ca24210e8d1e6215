/*
 * Builds messages from user input and hands them to the MessageHandler, which does the sending;
 * with no handler set, nothing is sent. Text comes from the send button, and video comes from the
 * camera app through the record action. The more-panel's grid reads mActions through an inner
 * adapter, and refreshActions rebuilds that list from the four disable flags whenever one is set,
 * so the order stays record, audio call, video call, device, with disabled entries left out. A tap
 * on an entry runs its action and then notifies the item-click listener; the call and device
 * entries only forward to that listener.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSnapshot;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMVideo;
import com.tencent.imsdk.TIMVideoElem;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The chat input: a text box with a send button, and a more-panel with the actions not disabled
 * (video record, audio call, video call, device).
 */
public class InputLayout extends LinearLayout {

    private static final String TAG = InputLayout.class.getSimpleName();

    private final EditText mTextInput;
    private final GridView mMoreGroup;
    /**
     * Rebuilt by refreshActions; index i matches grid position i, which the grid click handler
     * relies on.
     */
    private final List<MoreAction> mActions = new ArrayList<>();
    private boolean mAudioCallDisable;
    private boolean mVideoCallDisable;
    private boolean mVideoRecordDisable;
    private boolean mDeviceDisable;
    private OnItemClickListener mOnItemClickListener;
    private MessageHandler mMessageHandler;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.chat_input_layout, this);
        mTextInput = findViewById(R.id.chat_message_input);
        mMoreGroup = findViewById(R.id.more_groups);
        mMoreGroup.setAdapter(new MoreActionAdapter());
        mMoreGroup.setOnItemClickListener((parent, view, position, id) -> {
            mActions.get(position).onClick.run();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick();
            }
        });
        findViewById(R.id.send_btn).setOnClickListener(v -> {
            String text = mTextInput.getText().toString();
            // Whitespace-only text is not sent and stays in the box; non-blank text is sent as
            // typed, spaces included, because only the check trims.
            if (text.trim().isEmpty() || mMessageHandler == null) {
                return;
            }
            TIMMessage msg = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(text);
            msg.addElement(elem);
            mMessageHandler.sendMessage(new MessageInfo(msg));
            // The box is cleared only after the hand-over, so a skipped send keeps the text.
            mTextInput.setText("");
        });
        findViewById(R.id.more_btn).setOnClickListener(v ->
                mMoreGroup.setVisibility(mMoreGroup.getVisibility() == VISIBLE ? GONE : VISIBLE));
        // Fills the grid once at creation with every action, since all the disable flags start
        // false.
        refreshActions();
    }

    public void changePerRowCount(int count) {
        // Only the column count changes; the entries and their order stay the same.
        mMoreGroup.setNumColumns(count);
    }

    public void disableAudioCall(boolean disable) {
        mAudioCallDisable = disable;
        refreshActions();
    }

    public void disableVideoCall(boolean disable) {
        mVideoCallDisable = disable;
        refreshActions();
    }

    public void disableVideoRecordAction(boolean disable) {
        mVideoRecordDisable = disable;
        refreshActions();
    }

    public void disableDeviceAction(boolean disable) {
        mDeviceDisable = disable;
        refreshActions();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    private void refreshActions() {
        // The list is cleared first so repeated calls do not duplicate entries; for example, with
        // audio and video calls disabled, the grid shows record and then device.
        mActions.clear();
        if (!mVideoRecordDisable) {
            mActions.add(new MoreAction(R.string.tuikit_video_record, this::startVideoRecord));
        }
        if (!mAudioCallDisable) {
            mActions.add(new MoreAction(R.string.tuikit_audio_call, () -> {
                // The call and device entries do nothing when no item-click listener is set.
                if (mOnItemClickListener != null) mOnItemClickListener.onAudioCall();
            }));
        }
        if (!mVideoCallDisable) {
            mActions.add(new MoreAction(R.string.tuikit_video_call, () -> {
                if (mOnItemClickListener != null) mOnItemClickListener.onVideoCall();
            }));
        }
        if (!mDeviceDisable) {
            mActions.add(new MoreAction(R.string.tuikit_device, () -> {
                if (mOnItemClickListener != null) mOnItemClickListener.onClickDevice();
            }));
        }
        ((BaseAdapter) mMoreGroup.getAdapter()).notifyDataSetChanged();
    }

    // records with the device's camera app and sends the result as a video message
    private void startVideoRecord() {
        // The context must be a ComponentActivity, or this cast throws.
        ComponentActivity activity = (ComponentActivity) getContext();
        // Registers the result callback under a fixed key directly on the registry and launches
        // the camera capture intent right away.
        activity.getActivityResultRegistry().register("tuikit_video_record",
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // A message is sent only for a successful capture that returned a URI while a
                    // handler is set; a cancel or missing data does nothing.
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null
                            && result.getData().getData() != null && mMessageHandler != null) {
                        MessageInfo msg = buildVideoMessage(result.getData().getData());
                        if (msg != null) {
                            mMessageHandler.sendMessage(msg);
                        }
                    }
                }).launch(new Intent(MediaStore.ACTION_VIDEO_CAPTURE));
    }

    /**
     * Copies the captured video into app storage, then reads its duration and a frame to fill the
     * video element; it returns null only if the copy fails.
     */
    private MessageInfo buildVideoMessage(Uri uri) {
        File dir = new File(getContext().getFilesDir(), "video");
        dir.mkdirs();
        // The timestamp gives the video and its cover the same base name, as video_<millis>.mp4
        // and video_<millis>.jpg.
        String name = "video_" + System.currentTimeMillis();
        File video = new File(dir, name + ".mp4");
        try (InputStream in = getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(video)) {
            byte[] buffer = new byte[8192];
            // The loop ends when read returns 0 or -1; a null stream from the resolver throws here
            // and is caught like any other copy error.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            TUIKitLog.e(TAG, "copy video failed: " + e);
            return null;
        }
        TIMVideoElem elem = new TIMVideoElem();
        TIMVideo timVideo = new TIMVideo();
        TIMSnapshot snapshot = new TIMSnapshot();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getPath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is in milliseconds, so 12500 becomes 12 seconds; integer
            // division drops the remainder, and missing metadata gives 0.
            timVideo.setDuaration(duration == null ? 0 : Long.parseLong(duration) / 1000);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame != null) {
                File cover = new File(dir, name + ".jpg");
                try (OutputStream out = new FileOutputStream(cover)) {
                    // The frame is written as JPEG at quality 80, and its pixel size becomes the
                    // snapshot size.
                    frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
                snapshot.setWidth(frame.getWidth());
                snapshot.setHeight(frame.getHeight());
                elem.setSnapshotPath(cover.getPath());
            }
            retriever.release();
        } catch (Exception e) {
            TUIKitLog.e(TAG, "read video failed: " + e);
        }
        elem.setVideo(timVideo);
        elem.setSnapshot(snapshot);
        // The path of the local copy is used, not the content URI, so the video is later read by
        // file path.
        elem.setVideoPath(video.getPath());
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        return new MessageInfo(msg);
    }

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    public interface OnItemClickListener {
        void onClickDevice();

        void onAudioCall();

        void onItemClick();

        void onVideoCall();
    }

    /**
     * One grid entry: its label string resource and the work a tap runs.
     */
    private static class MoreAction {
        final int titleId;
        final Runnable onClick;

        MoreAction(int titleId, Runnable onClick) {
            this.titleId = titleId;
            this.onClick = onClick;
        }
    }

    /**
     * Reads mActions directly, so any change to that list needs the notify that refreshActions
     * does.
     */
    private class MoreActionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mActions.size();
        }

        @Override
        public Object getItem(int position) {
            return mActions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_input_more_action, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.action_title)).setText(mActions.get(position).titleId);
            return convertView;
        }
    }
}
