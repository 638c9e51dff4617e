/*
 * Binds the qc_webview screen layout: a Cordova SystemWebView plus the title bar, loading and
 * error views, a row of share actions and a suggest button, each exposed as a typed final field.
 * inflate builds the tree from R.layout.qc_webview and hands it to bind. bind resolves all
 * twenty-three required children one after another before it constructs anything. The constructor
 * is private, so every instance comes from bind and carries no null view. getRoot returns the
 * RelativeLayout root, which is what a host adds to its window or container.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.AttachButton;

import org.apache.cordova.engine.SystemWebView;

public final class QcWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView collect;

  @NonNull
  public final RelativeLayout error;

  @NonNull
  public final TextView handleOnline;

  @NonNull
  public final TextView help;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final RelativeLayout matter;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final TextView shareDingding;

  @NonNull
  public final TextView shareQq;

  @NonNull
  public final TextView shareSina;

  @NonNull
  public final TextView shareWechat;

  @NonNull
  public final TextView shareWechatMoments;

  @NonNull
  public final AttachButton suggest;

  /**
   * The Cordova web view from the layout. This binding only locates it; loading and engine setup
   * happen wherever the binding is used.
   */
  @NonNull
  public final SystemWebView systemWebview;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topBackRl;

  @NonNull
  public final RelativeLayout topClose;

  @NonNull
  public final RelativeLayout topRefreshR1;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final RelativeLayout topShareR1;

  /**
   * Typed as a plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View viewStatus;

  private QcWebviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull TextView collect, @NonNull RelativeLayout error, @NonNull TextView handleOnline,
      @NonNull TextView help, @NonNull ImageView loading, @NonNull RelativeLayout matter,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout share,
      @NonNull TextView shareDingding, @NonNull TextView shareQq, @NonNull TextView shareSina,
      @NonNull TextView shareWechat, @NonNull TextView shareWechatMoments,
      @NonNull AttachButton suggest, @NonNull SystemWebView systemWebview, @NonNull TextView title,
      @NonNull RelativeLayout topBackRl, @NonNull RelativeLayout topClose,
      @NonNull RelativeLayout topRefreshR1, @NonNull RelativeLayout topRl,
      @NonNull RelativeLayout topShareR1, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.collect = collect;
    this.error = error;
    this.handleOnline = handleOnline;
    this.help = help;
    this.loading = loading;
    this.matter = matter;
    this.progressBar = progressBar;
    this.share = share;
    this.shareDingding = shareDingding;
    this.shareQq = shareQq;
    this.shareSina = shareSina;
    this.shareWechat = shareWechat;
    this.shareWechatMoments = shareWechatMoments;
    this.suggest = suggest;
    this.systemWebview = systemWebview;
    this.title = title;
    this.topBackRl = topBackRl;
    this.topClose = topClose;
    this.topRefreshR1 = topRefreshR1;
    this.topRl = topRl;
    this.topShareR1 = topShareR1;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QcWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a container's layout params
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QcWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that this call always returns the layout's own root, which bind needs.
    // Any attaching is done on the next lines.
    View root = inflater.inflate(R.layout.qc_webview, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QcWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-three lookups share one exit. Whichever lookup fails first breaks out with id still
    // set to that view's resource id, and the later lookups do not run.
    missingId: {
      id = R.id.cancel;
      // Each assignment casts the generic findViewById result. A view that has this id but a
      // different class throws ClassCastException, not the missing-view error.
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.collect;
      TextView collect = rootView.findViewById(id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.error;
      RelativeLayout error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.handle_online;
      TextView handleOnline = rootView.findViewById(id);
      if (handleOnline == null) {
        break missingId;
      }

      id = R.id.help;
      TextView help = rootView.findViewById(id);
      if (help == null) {
        break missingId;
      }

      id = R.id.loading;
      ImageView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.matter;
      RelativeLayout matter = rootView.findViewById(id);
      if (matter == null) {
        break missingId;
      }

      // The field is named progressBar while the loading indicator above is an ImageView, so each
      // kind of indicator keeps its own type.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_dingding;
      TextView shareDingding = rootView.findViewById(id);
      if (shareDingding == null) {
        break missingId;
      }

      id = R.id.share_qq;
      TextView shareQq = rootView.findViewById(id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_sina;
      TextView shareSina = rootView.findViewById(id);
      if (shareSina == null) {
        break missingId;
      }

      id = R.id.share_wechat;
      TextView shareWechat = rootView.findViewById(id);
      if (shareWechat == null) {
        break missingId;
      }

      id = R.id.share_wechat_moments;
      TextView shareWechatMoments = rootView.findViewById(id);
      if (shareWechatMoments == null) {
        break missingId;
      }

      id = R.id.suggest;
      // The lookup casts to the app's AttachButton widget, so the layout's suggest entry must be
      // that class or a subclass.
      AttachButton suggest = rootView.findViewById(id);
      if (suggest == null) {
        break missingId;
      }

      id = R.id.system_webview;
      // If a different web view type carries this id, the cast on assignment fails before the null
      // check is reached.
      SystemWebView systemWebview = rootView.findViewById(id);
      if (systemWebview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_back_rl;
      RelativeLayout topBackRl = rootView.findViewById(id);
      if (topBackRl == null) {
        break missingId;
      }

      id = R.id.top_close;
      RelativeLayout topClose = rootView.findViewById(id);
      if (topClose == null) {
        break missingId;
      }

      id = R.id.top_refresh_r1;
      RelativeLayout topRefreshR1 = rootView.findViewById(id);
      if (topRefreshR1 == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = rootView.findViewById(id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.top_share_r1;
      RelativeLayout topShareR1 = rootView.findViewById(id);
      if (topShareR1 == null) {
        break missingId;
      }

      id = R.id.view_status;
      // The last required lookup. Reaching the return below means all twenty-three children were
      // found.
      View viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Adding a view means changing the
      // fields, the constructor and this call together.
      return new QcWebviewBinding((RelativeLayout) rootView, cancel, collect, error, handleOnline,
          help, loading, matter, progressBar, share, shareDingding, shareQq, shareSina, shareWechat,
          shareWechatMoments, suggest, systemWebview, title, topBackRl, topClose, topRefreshR1,
          topRl, topShareR1, viewStatus);
    }
    // Example: if every lookup succeeds up to share_qq and that one returns null, id equals
    // R.id.share_qq, and the message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
