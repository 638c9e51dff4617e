/*
 * Holds the views of the top_prompt_view layout: a nested RelativeLayout, left and right
 * ImageViews, and a TextView under a RelativeLayout root. Inflate reads R.layout.top_prompt_view
 * and delegates to bind. Bind resolves the four ids in a fixed order and only then builds the
 * holder. A missing id aborts with a NullPointerException naming it, so callers never see null
 * fields.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class TopPromptViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id like the other views. findViewById also checks the root itself, so this equals the
   * root only if the root carries the prompt_bg_relative id.
   */
  @NonNull
  public final RelativeLayout promptBgRelative;

  @NonNull
  public final ImageView promptImgLeft;

  @NonNull
  public final ImageView promptImgRight;

  @NonNull
  public final TextView promptTxt;

  private TopPromptViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout promptBgRelative, @NonNull ImageView promptImgLeft,
      @NonNull ImageView promptImgRight, @NonNull TextView promptTxt) {
    this.rootView = rootView;
    this.promptBgRelative = promptBgRelative;
    this.promptImgLeft = promptImgLeft;
    this.promptImgRight = promptImgRight;
    this.promptTxt = promptTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopPromptViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopPromptViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attachment, if requested, happens on the
    // next lines.
    View root = inflater.inflate(R.layout.top_prompt_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopPromptViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.prompt_bg_relative;
      RelativeLayout promptBgRelative = rootView.findViewById(id);
      if (promptBgRelative == null) {
        break missingId;
      }

      id = R.id.prompt_img_left;
      ImageView promptImgLeft = rootView.findViewById(id);
      if (promptImgLeft == null) {
        break missingId;
      }

      id = R.id.prompt_img_right;
      ImageView promptImgRight = rootView.findViewById(id);
      if (promptImgRight == null) {
        break missingId;
      }

      id = R.id.prompt_txt;
      TextView promptTxt = rootView.findViewById(id);
      if (promptTxt == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The root cast throws
      // ClassCastException if the layout's top element is not a RelativeLayout.
      return new TopPromptViewBinding((RelativeLayout) rootView, promptBgRelative, promptImgLeft,
          promptImgRight, promptTxt);
    }
    // The id still holds the value of the lookup that failed, so the message names that view. For
    // example, with prompt_img_right absent, it names prompt_img_right even if prompt_txt is also
    // gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
