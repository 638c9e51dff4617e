/*
 * Binds the jssdk_webview layout: a LinearLayout root holding a Cordova SystemWebView, an error
 * panel, and a top bar with back, close, refresh and share icons plus a title text. inflate
 * creates the view tree and hands it to bind, which looks up all eight child views by id and
 * stores them in final public fields so callers reach them without further lookups. A binding is
 * built only when every view is found; otherwise bind throws.
 */
package com.eldero.android.jssdklib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.jssdklib.R;

import org.apache.cordova.engine.SystemWebView;

public final class JssdkWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SystemWebView cordovaWebview;

  @NonNull
  public final RelativeLayout errorRl;

  @NonNull
  public final AppCompatImageView topBackIv;

  @NonNull
  public final AppCompatImageView topCloseIv;

  @NonNull
  public final AppCompatImageView topRefreshIv;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final AppCompatImageView topShareIv;

  @NonNull
  public final TextView webviewTitle;

  /**
   * Private; instances come only from bind, which has already checked every argument for null.
   */
  private JssdkWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull SystemWebView cordovaWebview, @NonNull RelativeLayout errorRl,
      @NonNull AppCompatImageView topBackIv, @NonNull AppCompatImageView topCloseIv,
      @NonNull AppCompatImageView topRefreshIv, @NonNull RelativeLayout topRl,
      @NonNull AppCompatImageView topShareIv, @NonNull TextView webviewTitle) {
    this.rootView = rootView;
    this.cordovaWebview = cordovaWebview;
    this.errorRl = errorRl;
    this.topBackIv = topBackIv;
    this.topCloseIv = topCloseIv;
    this.topRefreshIv = topRefreshIv;
    this.topRl = topRl;
    this.topShareIv = topShareIv;
    this.webviewTitle = webviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JssdkWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JssdkWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it; attachToParent true
    // adds it afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.jssdk_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JssdkWebviewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id that was just tried.
    missingId: {
      id = R.id.cordova_webview;
      // findViewById searches the whole subtree including the root, so nested views are found
      // regardless of depth.
      SystemWebView cordovaWebview = rootView.findViewById(id);
      if (cordovaWebview == null) {
        break missingId;
      }

      id = R.id.error_rl;
      RelativeLayout errorRl = rootView.findViewById(id);
      if (errorRl == null) {
        break missingId;
      }

      id = R.id.top_back_iv;
      AppCompatImageView topBackIv = rootView.findViewById(id);
      if (topBackIv == null) {
        break missingId;
      }

      id = R.id.top_close_iv;
      AppCompatImageView topCloseIv = rootView.findViewById(id);
      if (topCloseIv == null) {
        break missingId;
      }

      id = R.id.top_refresh_iv;
      AppCompatImageView topRefreshIv = rootView.findViewById(id);
      if (topRefreshIv == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = rootView.findViewById(id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.top_share_iv;
      AppCompatImageView topShareIv = rootView.findViewById(id);
      if (topShareIv == null) {
        break missingId;
      }

      id = R.id.webview_title;
      TextView webviewTitle = rootView.findViewById(id);
      if (webviewTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new JssdkWebviewBinding((LinearLayout) rootView, cordovaWebview, errorRl, topBackIv,
          topCloseIv, topRefreshIv, topRl, topShareIv, webviewTitle);
    }
    // getResourceName turns the numeric id into its full resource name; for example, if error_rl
    // is absent, id was last set to R.id.error_rl, so the message ends with that name rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
