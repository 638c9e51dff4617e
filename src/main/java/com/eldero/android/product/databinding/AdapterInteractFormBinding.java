/*
 * Holds typed references to the nineteen child views of the adapter_interact_form layout, whose
 * root is a LinearLayout: a CheckBox, two ImageViews, two EditTexts, two EditTextWithDelete
 * widgets, two RadioButtons, a RelativeLayout, a ZzImageBox and eight TextViews. inflate builds
 * the tree and passes it to bind. bind checks every child in a fixed order, and the constructor
 * only stores what bind found, so a returned binding never has a null field.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.EditTextWithDelete;

import me.zhouzhuo.zzimagebox.ZzImageBox;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; a new tree needs a new binding.
 */
public final class AdapterInteractFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agree;

  @NonNull
  public final ImageView checkCode;

  @NonNull
  public final EditText checkText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView dept;

  @NonNull
  public final TextView deptSelect;

  @NonNull
  public final TextView email;

  @NonNull
  public final EditTextWithDelete emailInput;

  @NonNull
  public final EditText etOpinion;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView interactPolicy;

  @NonNull
  public final RadioButton publicSelect;

  @NonNull
  public final RadioButton publicUnSelect;

  @NonNull
  public final RelativeLayout relative2;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditTextWithDelete titleInput;

  @NonNull
  public final TextView tvOpinionSize;

  @NonNull
  public final ZzImageBox uploadImage;

  /**
   * Private; the only caller is bind, which passes the arguments in field order after checking
   * each one.
   */
  private AdapterInteractFormBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agree,
      @NonNull ImageView checkCode, @NonNull EditText checkText, @NonNull TextView codeText,
      @NonNull TextView dept, @NonNull TextView deptSelect, @NonNull TextView email,
      @NonNull EditTextWithDelete emailInput, @NonNull EditText etOpinion, @NonNull ImageView icon,
      @NonNull TextView interactPolicy, @NonNull RadioButton publicSelect,
      @NonNull RadioButton publicUnSelect, @NonNull RelativeLayout relative2,
      @NonNull TextView submit, @NonNull TextView title, @NonNull EditTextWithDelete titleInput,
      @NonNull TextView tvOpinionSize, @NonNull ZzImageBox uploadImage) {
    this.rootView = rootView;
    this.agree = agree;
    this.checkCode = checkCode;
    this.checkText = checkText;
    this.codeText = codeText;
    this.dept = dept;
    this.deptSelect = deptSelect;
    this.email = email;
    this.emailInput = emailInput;
    this.etOpinion = etOpinion;
    this.icon = icon;
    this.interactPolicy = interactPolicy;
    this.publicSelect = publicSelect;
    this.publicUnSelect = publicUnSelect;
    this.relative2 = relative2;
    this.submit = submit;
    this.title = title;
    this.titleInput = titleInput;
    this.tvOpinionSize = tvOpinionSize;
    this.uploadImage = uploadImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout_width and layout_height attributes are not applied.
   */
  @NonNull
  public static AdapterInteractFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInteractFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, whatever the flag says, so it returns the form itself rather
    // than the parent; addView then attaches the form when requested.
    View root = inflater.inflate(R.layout.adapter_interact_form, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInteractFormBinding bind(@NonNull View rootView) {
    // Each findViewById call assigns this first, so after an early break it holds exactly the id
    // of the view that was missing.
    int id;
    missingId: {
      // findViewById is generic, so a view with this id but of another class throws
      // ClassCastException at this assignment, not at its first use.
      CheckBox agree = rootView.findViewById(id = R.id.agree);
      if (agree == null) {
        break missingId;
      }

      ImageView checkCode = rootView.findViewById(id = R.id.check_code);
      if (checkCode == null) {
        break missingId;
      }

      EditText checkText = rootView.findViewById(id = R.id.check_text);
      if (checkText == null) {
        break missingId;
      }

      TextView codeText = rootView.findViewById(id = R.id.code_text);
      if (codeText == null) {
        break missingId;
      }

      TextView dept = rootView.findViewById(id = R.id.dept);
      if (dept == null) {
        break missingId;
      }

      TextView deptSelect = rootView.findViewById(id = R.id.dept_select);
      if (deptSelect == null) {
        break missingId;
      }

      TextView email = rootView.findViewById(id = R.id.email);
      if (email == null) {
        break missingId;
      }

      // The layout must declare the EditTextWithDelete class under this id, not a plain EditText,
      // or this assignment fails.
      EditTextWithDelete emailInput = rootView.findViewById(id = R.id.email_input);
      if (emailInput == null) {
        break missingId;
      }

      EditText etOpinion = rootView.findViewById(id = R.id.et_opinion);
      if (etOpinion == null) {
        break missingId;
      }

      ImageView icon = rootView.findViewById(id = R.id.icon);
      if (icon == null) {
        break missingId;
      }

      TextView interactPolicy = rootView.findViewById(id = R.id.interact_policy);
      if (interactPolicy == null) {
        break missingId;
      }

      RadioButton publicSelect = rootView.findViewById(id = R.id.public_select);
      if (publicSelect == null) {
        break missingId;
      }

      RadioButton publicUnSelect = rootView.findViewById(id = R.id.public_un_select);
      if (publicUnSelect == null) {
        break missingId;
      }

      RelativeLayout relative2 = rootView.findViewById(id = R.id.relative2);
      if (relative2 == null) {
        break missingId;
      }

      TextView submit = rootView.findViewById(id = R.id.submit);
      if (submit == null) {
        break missingId;
      }

      TextView title = rootView.findViewById(id = R.id.title);
      if (title == null) {
        break missingId;
      }

      EditTextWithDelete titleInput = rootView.findViewById(id = R.id.title_input);
      if (titleInput == null) {
        break missingId;
      }

      TextView tvOpinionSize = rootView.findViewById(id = R.id.tv_opinion_size);
      if (tvOpinionSize == null) {
        break missingId;
      }

      // The same rule applies here: the layout must declare ZzImageBox under upload_image.
      ZzImageBox uploadImage = rootView.findViewById(id = R.id.upload_image);
      if (uploadImage == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the root cast throws ClassCastException if
      // the given view is not a LinearLayout.
      return new AdapterInteractFormBinding((LinearLayout) rootView, agree, checkCode, checkText,
          codeText, dept, deptSelect, email, emailInput, etOpinion, icon, interactPolicy,
          publicSelect, publicUnSelect, relative2, submit, title, titleInput, tvOpinionSize,
          uploadImage);
    }
    // Lookups run in field order, so when both email_input and upload_image are missing only
    // R.id.email_input is reported; getResourceName turns the int id into its package:type/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
