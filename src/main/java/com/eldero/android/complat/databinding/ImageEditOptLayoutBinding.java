/*
 * Holds typed references to the image_edit_opt_layout views, under a LinearLayout root. These are
 * clip, text and undo image buttons; a color group and a red color radio; a sub-panel layout; two
 * radio buttons and a RadioGroup; cancel and done texts; and a sub ViewSwitcher. Both inflate
 * overloads end in bind, which finds the twelve children by id in field order and throws
 * NullPointerException naming the first absent one. The private constructor is reached only from
 * bind, so each instance holds all twelve views non-null.
 */
package com.eldero.android.complat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.R;
import com.eldero.android.complat.widget.edit_image.view.IMGColorGroup;
import com.eldero.android.complat.widget.edit_image.view.IMGColorRadio;

public final class ImageEditOptLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClip;

  @NonNull
  public final ImageButton btnText;

  @NonNull
  public final ImageButton btnUndo;

  @NonNull
  public final IMGColorGroup cgColors;

  @NonNull
  public final IMGColorRadio crRed;

  @NonNull
  public final LinearLayout layoutOpSub;

  @NonNull
  public final RadioButton rbDoodle;

  @NonNull
  public final RadioButton rbMosaic;

  @NonNull
  public final RadioGroup rgModes;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final ViewSwitcher vsOpSub;

  /**
   * Only bind calls this, after every lookup has returned non-null, so the fields never hold null.
   */
  private ImageEditOptLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClip, @NonNull ImageButton btnText, @NonNull ImageButton btnUndo,
      @NonNull IMGColorGroup cgColors, @NonNull IMGColorRadio crRed,
      @NonNull LinearLayout layoutOpSub, @NonNull RadioButton rbDoodle,
      @NonNull RadioButton rbMosaic, @NonNull RadioGroup rgModes, @NonNull TextView tvCancel,
      @NonNull TextView tvDone, @NonNull ViewSwitcher vsOpSub) {
    this.rootView = rootView;
    this.btnClip = btnClip;
    this.btnText = btnText;
    this.btnUndo = btnUndo;
    this.cgColors = cgColors;
    this.crRed = crRed;
    this.layoutOpSub = layoutOpSub;
    this.rbDoodle = rbDoodle;
    this.rbMosaic = rbMosaic;
    this.rgModes = rgModes;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.vsOpSub = vsOpSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditOptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditOptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.image_edit_opt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditOptLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // With twelve lookups, a layout missing several ids reports only the earliest in this order.
    // For example, cg_colors is reported ahead of tv_done, and the later one shows up only once
    // the earlier is present.
    missingId: {
      id = R.id.btn_clip;
      ImageButton btnClip = rootView.findViewById(id);
      if (btnClip == null) {
        break missingId;
      }

      id = R.id.btn_text;
      ImageButton btnText = rootView.findViewById(id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      ImageButton btnUndo = rootView.findViewById(id);
      if (btnUndo == null) {
        break missingId;
      }

      // cg_colors and cr_red are each looked up from the root rather than through the group, so
      // each needs its own id somewhere in the tree.
      id = R.id.cg_colors;
      IMGColorGroup cgColors = rootView.findViewById(id);
      if (cgColors == null) {
        break missingId;
      }

      id = R.id.cr_red;
      IMGColorRadio crRed = rootView.findViewById(id);
      if (crRed == null) {
        break missingId;
      }

      id = R.id.layout_op_sub;
      LinearLayout layoutOpSub = rootView.findViewById(id);
      if (layoutOpSub == null) {
        break missingId;
      }

      id = R.id.rb_doodle;
      RadioButton rbDoodle = rootView.findViewById(id);
      if (rbDoodle == null) {
        break missingId;
      }

      id = R.id.rb_mosaic;
      RadioButton rbMosaic = rootView.findViewById(id);
      if (rbMosaic == null) {
        break missingId;
      }

      id = R.id.rg_modes;
      RadioGroup rgModes = rootView.findViewById(id);
      if (rgModes == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.vs_op_sub;
      ViewSwitcher vsOpSub = rootView.findViewById(id);
      if (vsOpSub == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, though only after all twelve
      // lookups succeed.
      return new ImageEditOptLayoutBinding((LinearLayout) rootView, btnClip, btnText, btnUndo,
          cgColors, crRed, layoutOpSub, rbDoodle, rbMosaic, rgModes, tvCancel, tvDone, vsOpSub);
    }
    // id still holds the failed lookup's id, turned into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
