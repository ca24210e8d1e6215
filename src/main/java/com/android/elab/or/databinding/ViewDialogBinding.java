/*
 * Holds typed references to the views of the view_dialog layout: two buttons, a text input, a line
 * image, a radio group, three radio buttons, a title text and two linear layouts. Inflating builds
 * the tree and passes its root to bind. bind looks up ten children by id in a fixed order and
 * passes them, with the root, to the private constructor. The root must be a LinearLayout, because
 * it is stored both as the binding's root and as llBackground. A missing child id makes bind throw
 * an exception that names that id.
 */
package com.android.elab.or.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.elab.or.R;

public final class ViewDialogBinding implements ViewBinding {
  /**
   * The same object as llBackground, since bind passes the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNeg;

  @NonNull
  public final AppCompatButton btnPos;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final LinearLayout llAlert;

  /**
   * Not a separate child: this is the root view itself, so changes to it affect the whole dialog
   * tree.
   */
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final RadioGroup radioType;

  @NonNull
  public final AppCompatRadioButton rbAllowTypeAll;

  @NonNull
  public final AppCompatRadioButton rbAllowTypeConfirm;

  @NonNull
  public final AppCompatRadioButton rbAllowTypeReject;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after each looked-up view has been checked for
   * null.
   */
  private ViewDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnNeg,
      @NonNull AppCompatButton btnPos, @NonNull AppCompatEditText etContent,
      @NonNull ImageView imgLine, @NonNull LinearLayout llAlert, @NonNull LinearLayout llBackground,
      @NonNull RadioGroup radioType, @NonNull AppCompatRadioButton rbAllowTypeAll,
      @NonNull AppCompatRadioButton rbAllowTypeConfirm,
      @NonNull AppCompatRadioButton rbAllowTypeReject, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNeg = btnNeg;
    this.btnPos = btnPos;
    this.etContent = etContent;
    this.imgLine = imgLine;
    this.llAlert = llAlert;
    this.llBackground = llBackground;
    this.radioType = radioType;
    this.rbAllowTypeAll = rbAllowTypeAll;
    this.rbAllowTypeConfirm = rbAllowTypeConfirm;
    this.rbAllowTypeReject = rbAllowTypeReject;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so LayoutInflater returns the dialog root rather than
    // the parent and uses the parent only for layout params.
    View root = inflater.inflate(R.layout.view_dialog, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the exception code after this block, and id then holds the id that
    // was not found.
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

      id = R.id.et_content;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.img_line;
      ImageView imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      id = R.id.ll_alert;
      LinearLayout llAlert = ViewBindings.findChildViewById(rootView, id);
      if (llAlert == null) {
        break missingId;
      }

      // There is no lookup and no null check here, because the root itself serves as llBackground.
      // The cast runs in the middle of the sequence: a root that is not a LinearLayout throws
      // ClassCastException before radio_type and the later ids are checked.
      LinearLayout llBackground = (LinearLayout) rootView;

      id = R.id.radio_type;
      RadioGroup radioType = ViewBindings.findChildViewById(rootView, id);
      if (radioType == null) {
        break missingId;
      }

      id = R.id.rb_allow_type_all;
      AppCompatRadioButton rbAllowTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAllowTypeAll == null) {
        break missingId;
      }

      id = R.id.rb_allow_type_confirm;
      AppCompatRadioButton rbAllowTypeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rbAllowTypeConfirm == null) {
        break missingId;
      }

      id = R.id.rb_allow_type_reject;
      AppCompatRadioButton rbAllowTypeReject = ViewBindings.findChildViewById(rootView, id);
      if (rbAllowTypeReject == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again and passed twice, as the binding root and as llBackground, so both
      // fields hold the same view.
      return new ViewDialogBinding((LinearLayout) rootView, btnNeg, btnPos, etContent, imgLine,
          llAlert, llBackground, radioType, rbAllowTypeAll, rbAllowTypeConfirm, rbAllowTypeReject,
          tvTitle);
    }
    // For example, if every id up to radio_type is found but rb_allow_type_confirm is missing, id
    // is R.id.rb_allow_type_confirm, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
