/*
 * Binds the message_nodata_bg layout, whose RelativeLayout root must contain one required child,
 * msg_empty, of type EmptyExpection. The inflate methods build the tree and pass it to bind, which
 * looks the child up and either builds the binding or throws NullPointerException naming the
 * absent id.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;

public final class MessageNodataBgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyExpection msgEmpty;

  private MessageNodataBgBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyExpection msgEmpty) {
    this.rootView = rootView;
    this.msgEmpty = msgEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageNodataBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageNodataBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the view is added by hand below; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.message_nodata_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageNodataBgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.msg_empty;
      // The generic findViewById result is cast on assignment, so a view with this id but another
      // type throws ClassCastException rather than reaching the break.
      EmptyExpection msgEmpty = rootView.findViewById(id);
      if (msgEmpty == null) {
        break missingId;
      }

      // The root cast requires bind to be given a RelativeLayout.
      return new MessageNodataBgBinding((RelativeLayout) rootView, msgEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
