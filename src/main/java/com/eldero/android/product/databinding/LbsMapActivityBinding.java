/*
 * Binds the lbs_map_activity layout: a LinearLayout root with a WebView, an inner LinearLayout and
 * three image buttons whose ids name forward, go-back and refresh actions. inflate builds the tree
 * and calls bind, which requires all five views and finds them by id in a fixed order. bind throws
 * a NullPointerException naming the first view it does not find. No listeners or WebView settings
 * are set here, so callers wire the buttons to the WebView themselves.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class LbsMapActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout relateBottom;

  @NonNull
  public final WebView webview;

  @NonNull
  public final ImageView webviewForwordBtn;

  @NonNull
  public final ImageView webviewGobackBtn;

  @NonNull
  public final ImageView webviewRefreshBtn;

  private LbsMapActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout relateBottom, @NonNull WebView webview,
      @NonNull ImageView webviewForwordBtn, @NonNull ImageView webviewGobackBtn,
      @NonNull ImageView webviewRefreshBtn) {
    this.rootView = rootView;
    this.relateBottom = relateBottom;
    this.webview = webview;
    this.webviewForwordBtn = webviewForwordBtn;
    this.webviewGobackBtn = webviewGobackBtn;
    this.webviewRefreshBtn = webviewRefreshBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LbsMapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbsMapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens only through the addView below, which fails on a
    // null parent.
    View root = inflater.inflate(R.layout.lbs_map_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is relate_bottom, webview, then the forward, go-back and refresh buttons; if
   * the webview and a button are both missing, the message names webview.
   */
  @NonNull
  public static LbsMapActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.relate_bottom;
      LinearLayout relateBottom = rootView.findViewById(id);
      if (relateBottom == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webview_forword_btn;
      ImageView webviewForwordBtn = rootView.findViewById(id);
      if (webviewForwordBtn == null) {
        break missingId;
      }

      id = R.id.webview_goback_btn;
      ImageView webviewGobackBtn = rootView.findViewById(id);
      if (webviewGobackBtn == null) {
        break missingId;
      }

      id = R.id.webview_refresh_btn;
      ImageView webviewRefreshBtn = rootView.findViewById(id);
      if (webviewRefreshBtn == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException for any other root type.
      return new LbsMapActivityBinding((LinearLayout) rootView, relateBottom, webview,
          webviewForwordBtn, webviewGobackBtn, webviewRefreshBtn);
    }
    // id holds the failed lookup's id, resolved to a name such as one ending in
    // id/webview_refresh_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
