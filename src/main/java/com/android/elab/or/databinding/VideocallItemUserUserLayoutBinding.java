/*
 * Holds typed references to the views of the videocall_item_user_user_layout layout, so callers
 * can reach them without looking each one up. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds nine required children by id in a fixed order and, once all
 * are found, hands them with the root to the private constructor. Code that already holds an
 * inflated view can call bind directly. The root must be a RelativeLayout, and every listed id
 * must exist below it, or bind throws.
 */
package com.android.elab.or.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.elab.or.R;
import com.android.elab.or.trtc.ui.SquareImageView;
import com.android.elab.or.view.LinkingTextImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class VideocallItemUserUserLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is typed as the layout's root class, so
   * bind must cast to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final RelativeLayout flNoVideo;

  @NonNull
  public final SquareImageView imgAvatar;

  @NonNull
  public final LinkingTextImageView isOnline;

  @NonNull
  public final ProgressBar pbAudio;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final AppCompatTextView trtcTcCloudName;

  @NonNull
  public final TXCloudVideoView trtcTcCloudView;

  private VideocallItemUserUserLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flMask, @NonNull RelativeLayout flNoVideo,
      @NonNull SquareImageView imgAvatar, @NonNull LinkingTextImageView isOnline,
      @NonNull ProgressBar pbAudio, @NonNull RelativeLayout rl, @NonNull RelativeLayout rl1,
      @NonNull AppCompatTextView trtcTcCloudName, @NonNull TXCloudVideoView trtcTcCloudView) {
    this.rootView = rootView;
    this.flMask = flMask;
    this.flNoVideo = flNoVideo;
    this.imgAvatar = imgAvatar;
    this.isOnline = isOnline;
    this.pbAudio = pbAudio;
    this.rl = rl;
    this.rl1 = rl1;
    this.trtcTcCloudName = trtcTcCloudName;
    this.trtcTcCloudView = trtcTcCloudView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static VideocallItemUserUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideocallItemUserUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false: LayoutInflater then uses the parent only to
    // build the root's layout params, and returns the item root rather than the parent, so bind
    // receives the right view.
    View root = inflater.inflate(R.layout.videocall_item_user_user_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideocallItemUserUserLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any missing view breaks out of this block to the exception code below, with id still holding
    // the failed lookup; reaching the return means all nine were found.
    missingId: {
      id = R.id.fl_mask;
      FrameLayout flMask = ViewBindings.findChildViewById(rootView, id);
      if (flMask == null) {
        break missingId;
      }

      id = R.id.fl_no_video;
      RelativeLayout flNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (flNoVideo == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      SquareImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.is_online;
      LinkingTextImageView isOnline = ViewBindings.findChildViewById(rootView, id);
      if (isOnline == null) {
        break missingId;
      }

      id = R.id.pb_audio;
      ProgressBar pbAudio = ViewBindings.findChildViewById(rootView, id);
      if (pbAudio == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.trtc_tc_cloud_name;
      AppCompatTextView trtcTcCloudName = ViewBindings.findChildViewById(rootView, id);
      if (trtcTcCloudName == null) {
        break missingId;
      }

      id = R.id.trtc_tc_cloud_view;
      TXCloudVideoView trtcTcCloudView = ViewBindings.findChildViewById(rootView, id);
      if (trtcTcCloudView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; that check runs
      // only after all lookups succeed.
      return new VideocallItemUserUserLayoutBinding((RelativeLayout) rootView, flMask, flNoVideo,
          imgAvatar, isOnline, pbAudio, rl, rl1, trtcTcCloudName, trtcTcCloudView);
    }
    // getResourceName gives the id's full resource name; for example, if fl_mask and fl_no_video
    // are found but img_avatar is not, id is R.id.img_avatar and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
