/*
 * View binding for a dialog layout that holds a single image. inflate builds the layout and may
 * add it to a parent, then bind finds the image view by id and wraps it together with the
 * RelativeLayout root. A missing image view ends in a NullPointerException that names the id.
 */
package com.android.elab.or.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.elab.or.R;

public final class DialogViewImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivDialog;

  private DialogViewImageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivDialog) {
    this.rootView = rootView;
    this.ivDialog = ivDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is false even when attaching, so the inflater returns the layout root
    // itself, which bind casts. addView then attaches it when asked.
    View root = inflater.inflate(R.layout.dialog_view_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewImageBinding bind(@NonNull View rootView) {
    // id holds the view that could not be found, for the error message
    int id;
    // With only one required child, this block either returns a binding or falls through to the
    // error path below.
    missingId: {
      id = R.id.iv_dialog;
      AppCompatImageView ivDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivDialog == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new DialogViewImageBinding((RelativeLayout) rootView, ivDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
