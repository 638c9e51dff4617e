/*
 * Binds the search_infolist screen: a search bar with back and search icons, an input field, a
 * history section with its own list and clear action, and a results list, all under a
 * RelativeLayout root. inflate creates the tree and hands it to bind. bind resolves twelve
 * required children in a fixed order and either returns a fully filled binding or throws on the
 * first missing one. Fields are final and set once in the private constructor, so holders can
 * cache the binding for the lifetime of the view.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.EditTextWithDelete;

public final class SearchInfolistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clearHistoryTv;

  @NonNull
  public final LinearLayout historyLl;

  /**
   * One of two RecyclerViews in the layout. It and searchHistoryRv are separate lists with
   * separate ids, so each needs its own adapter.
   */
  @NonNull
  public final RecyclerView infoRv;

  /**
   * Typed as a plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final FrameLayout pleaseMessage;

  @NonNull
  public final ImageView searchBackIv;

  /**
   * Looked up as the app's EditTextWithDelete, so the search_et entry in the layout must be that
   * class or a subclass.
   */
  @NonNull
  public final EditTextWithDelete searchEt;

  @NonNull
  public final RecyclerView searchHistoryRv;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final RelativeLayout searchRl;

  @NonNull
  public final LinearLayout searchTopLl;

  @NonNull
  public final TextView searchTv;

  private SearchInfolistBinding(@NonNull RelativeLayout rootView, @NonNull TextView clearHistoryTv,
      @NonNull LinearLayout historyLl, @NonNull RecyclerView infoRv, @NonNull View line,
      @NonNull FrameLayout pleaseMessage, @NonNull ImageView searchBackIv,
      @NonNull EditTextWithDelete searchEt, @NonNull RecyclerView searchHistoryRv,
      @NonNull ImageView searchIv, @NonNull RelativeLayout searchRl,
      @NonNull LinearLayout searchTopLl, @NonNull TextView searchTv) {
    this.rootView = rootView;
    this.clearHistoryTv = clearHistoryTv;
    this.historyLl = historyLl;
    this.infoRv = infoRv;
    this.line = line;
    this.pleaseMessage = pleaseMessage;
    this.searchBackIv = searchBackIv;
    this.searchEt = searchEt;
    this.searchHistoryRv = searchHistoryRv;
    this.searchIv = searchIv;
    this.searchRl = searchRl;
    this.searchTopLl = searchTopLl;
    this.searchTv = searchTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchInfolistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root has no container layout params
    // until added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchInfolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so that inflate's return value is always the layout root handed to
    // bind. A container is joined only through the explicit addView below.
    View root = inflater.inflate(R.layout.search_infolist, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchInfolistBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, and a break carries that id out of the block to the
    // error code. Views after the failing one are never searched.
    missingId: {
      id = R.id.clear_history_tv;
      TextView clearHistoryTv = rootView.findViewById(id);
      if (clearHistoryTv == null) {
        break missingId;
      }

      id = R.id.history_ll;
      LinearLayout historyLl = rootView.findViewById(id);
      if (historyLl == null) {
        break missingId;
      }

      id = R.id.info_rv;
      // findViewById searches the full subtree, so this id may sit at any depth under the root.
      // The assignment casts the match to RecyclerView.
      RecyclerView infoRv = rootView.findViewById(id);
      if (infoRv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.please_message;
      FrameLayout pleaseMessage = rootView.findViewById(id);
      if (pleaseMessage == null) {
        break missingId;
      }

      id = R.id.search_back_iv;
      ImageView searchBackIv = rootView.findViewById(id);
      if (searchBackIv == null) {
        break missingId;
      }

      id = R.id.search_et;
      // If search_et exists but is a plain EditText, the cast on assignment throws
      // ClassCastException, not the missing-view error below.
      EditTextWithDelete searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_history_rv;
      // The history list is required even though it sits inside history_ll. Both are looked up
      // directly from the root, not through each other.
      RecyclerView searchHistoryRv = rootView.findViewById(id);
      if (searchHistoryRv == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = rootView.findViewById(id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.search_rl;
      RelativeLayout searchRl = rootView.findViewById(id);
      if (searchRl == null) {
        break missingId;
      }

      id = R.id.search_top_ll;
      LinearLayout searchTopLl = rootView.findViewById(id);
      if (searchTopLl == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      // Twelve non-null children plus the root are passed in the constructor's parameter order.
      // The root cast throws ClassCastException if the top element is not a RelativeLayout.
      return new SearchInfolistBinding((RelativeLayout) rootView, clearHistoryTv, historyLl,
          infoRv, line, pleaseMessage, searchBackIv, searchEt, searchHistoryRv, searchIv, searchRl,
          searchTopLl, searchTv);
    }
    // Example: if clear_history_tv and history_ll are found but info_rv is not, id is R.id.info_rv
    // and the message names info_rv's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
