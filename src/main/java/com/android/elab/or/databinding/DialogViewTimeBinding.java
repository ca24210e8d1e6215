/*
 * View binding for a dialog layout with a title, two time texts, two buttons, two LinearLayout
 * groups and three numbered sets of item container, avatar, nickname and score views. inflate
 * creates the layout and hands its root to bind. bind resolves all nineteen child views by id in a
 * fixed order and either builds the binding or throws on the first view it cannot find. The
 * binding holds only final references, so it reflects the view tree as it was when bind ran.
 */
package com.android.elab.or.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.elab.or.R;

public final class DialogViewTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These buttons, like every field below, are non-null once construction succeeds, because bind
   * rejects any missing view before calling the constructor.
   */
  @NonNull
  public final AppCompatButton btnNeg;

  @NonNull
  public final AppCompatButton btnPos;

  /**
   * The avatar views are numbered 1 to 3, like the nickname, score and item fields. bind fills
   * each one from its own separate id.
   */
  @NonNull
  public final AppCompatImageView ivHead1;

  @NonNull
  public final AppCompatImageView ivHead2;

  @NonNull
  public final AppCompatImageView ivHead3;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llSecond;

  /**
   * The item containers are found by id anywhere under the root, so where they sit in the layout
   * does not affect bind.
   */
  @NonNull
  public final RelativeLayout rlItem1;

  @NonNull
  public final RelativeLayout rlItem2;

  @NonNull
  public final RelativeLayout rlItem3;

  @NonNull
  public final AppCompatTextView tvLeftTime;

  @NonNull
  public final AppCompatTextView tvNickName1;

  @NonNull
  public final AppCompatTextView tvNickName2;

  @NonNull
  public final AppCompatTextView tvNickName3;

  @NonNull
  public final AppCompatTextView tvScore1;

  @NonNull
  public final AppCompatTextView tvScore2;

  @NonNull
  public final AppCompatTextView tvScore3;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this private constructor. It passes the views in the same order as the field
   * declarations.
   */
  private DialogViewTimeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnNeg,
      @NonNull AppCompatButton btnPos, @NonNull AppCompatImageView ivHead1,
      @NonNull AppCompatImageView ivHead2, @NonNull AppCompatImageView ivHead3,
      @NonNull LinearLayout llFirst, @NonNull LinearLayout llSecond, @NonNull RelativeLayout rlItem1,
      @NonNull RelativeLayout rlItem2, @NonNull RelativeLayout rlItem3,
      @NonNull AppCompatTextView tvLeftTime, @NonNull AppCompatTextView tvNickName1,
      @NonNull AppCompatTextView tvNickName2, @NonNull AppCompatTextView tvNickName3,
      @NonNull AppCompatTextView tvScore1, @NonNull AppCompatTextView tvScore2,
      @NonNull AppCompatTextView tvScore3, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNeg = btnNeg;
    this.btnPos = btnPos;
    this.ivHead1 = ivHead1;
    this.ivHead2 = ivHead2;
    this.ivHead3 = ivHead3;
    this.llFirst = llFirst;
    this.llSecond = llSecond;
    this.rlItem1 = rlItem1;
    this.rlItem2 = rlItem2;
    this.rlItem3 = rlItem3;
    this.tvLeftTime = tvLeftTime;
    this.tvNickName1 = tvNickName1;
    this.tvNickName2 = tvNickName2;
    this.tvNickName3 = tvNickName3;
    this.tvScore1 = tvScore1;
    this.tvScore2 = tvScore2;
    this.tvScore3 = tvScore3;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so the value passed to bind is the layout root, not the
    // parent. Attaching is done by addView afterwards.
    View root = inflater.inflate(R.layout.dialog_view_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewTimeBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message
    int id;
    // Lookups run in the fixed order below, and id is updated before each one. The error therefore
    // names the first missing view in that order, even if several are absent. For example, with
    // both tv_time and tv_title missing, the message cites tv_time.
    missingId: {
      id = R.id.btn_neg;
      AppCompatButton btnNeg = ViewBindings.findChildViewById(rootView, id);
      if (btnNeg == null) {
        break missingId;
      }

      id = R.id.btn_pos;
      AppCompatButton btnPos = ViewBindings.findChildViewById(rootView, id);
      if (btnPos == null) {
        break missingId;
      }

      // The three avatar views are looked up one after another. A failure here stops before the
      // layout groups are checked.
      id = R.id.iv_head_1;
      AppCompatImageView ivHead1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead1 == null) {
        break missingId;
      }

      id = R.id.iv_head_2;
      AppCompatImageView ivHead2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead2 == null) {
        break missingId;
      }

      id = R.id.iv_head_3;
      AppCompatImageView ivHead3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead3 == null) {
        break missingId;
      }

      // The two LinearLayout groups come next. Each must exist as a descendant of the root, not as
      // the root itself.
      id = R.id.ll_first;
      LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_second;
      LinearLayout llSecond = ViewBindings.findChildViewById(rootView, id);
      if (llSecond == null) {
        break missingId;
      }

      // Item containers 1 to 3 are checked in number order.
      id = R.id.rl_item_1;
      RelativeLayout rlItem1 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem1 == null) {
        break missingId;
      }

      id = R.id.rl_item_2;
      RelativeLayout rlItem2 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem2 == null) {
        break missingId;
      }

      id = R.id.rl_item_3;
      RelativeLayout rlItem3 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem3 == null) {
        break missingId;
      }

      // From here on, every lookup is a text view: the time texts, the nicknames, the scores, then
      // the title last.
      id = R.id.tv_left_time;
      AppCompatTextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_nick_name_1;
      AppCompatTextView tvNickName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName1 == null) {
        break missingId;
      }

      id = R.id.tv_nick_name_2;
      AppCompatTextView tvNickName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName2 == null) {
        break missingId;
      }

      id = R.id.tv_nick_name_3;
      AppCompatTextView tvNickName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName3 == null) {
        break missingId;
      }

      // The score views follow the nicknames, so a layout missing both tv_nick_name_2 and
      // tv_score_2 reports tv_nick_name_2.
      id = R.id.tv_score_1;
      AppCompatTextView tvScore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore1 == null) {
        break missingId;
      }

      id = R.id.tv_score_2;
      AppCompatTextView tvScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore2 == null) {
        break missingId;
      }

      id = R.id.tv_score_3;
      AppCompatTextView tvScore3 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore3 == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The title is checked last, so its absence is reported only when every other view is
      // present.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The root must be a LinearLayout or this
      // cast throws.
      return new DialogViewTimeBinding((LinearLayout) rootView, btnNeg, btnPos, ivHead1, ivHead2,
          ivHead3, llFirst, llSecond, rlItem1, rlItem2, rlItem3, tvLeftTime, tvNickName1, tvNickName2,
          tvNickName3, tvScore1, tvScore2, tvScore3, tvTime, tvTitle);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
