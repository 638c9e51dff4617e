/*
 * Supplies a single-row vlayout header for the collection section; its only behaviour is
 * forwarding taps on its "more" arrow to an OnMoreClickListener. The row holds no data, so binding
 * does nothing, and all wiring happens once when the holder is created.
 */
package com.eldero.android.product.component.mine.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.product.databinding.MineCollectTopItemBinding;

public class MineCollectTopAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

  private OnMoreClickListener mListener;

  /**
   * Can be set before or after the row exists, because the click handler reads mListener at tap
   * time.
   */
  public void setOnMoreClickListener(OnMoreClickListener listener){
    mListener = listener;
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new TopHolder(MineCollectTopItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  /**
   * Unlike the other sections in this package, no top margin is set.
   */
  @Nullable @Override public LayoutHelper onCreateLayoutHelper() {
    return new SingleLayoutHelper();
  }

  @Override
  public int getItemCount() {
    return 1;
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
  }

  class TopHolder extends RecyclerView.ViewHolder{

    MineCollectTopItemBinding binding;

    public TopHolder(MineCollectTopItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      // Taps made before a listener is set are ignored.
      binding.moreArrawIv.setOnClickListener(v -> {
        if(mListener != null){
          mListener.onMoreClick();
        }
      });
    }

  }

  public interface OnMoreClickListener {
    void onMoreClick();
  }
}
