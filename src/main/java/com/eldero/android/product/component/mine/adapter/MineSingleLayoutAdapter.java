/*
 * Provides a fixed single-row vlayout section of four tappable entries. Each entry is forwarded to
 * its own method on an optional OnItemClickListener. The row holds no data, so onBindViewHolder is
 * empty and the click wiring is done once per created holder.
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
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.databinding.MineSingleItemBinding;

public class MineSingleLayoutAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

  private OnItemClickListener mListener;

  /**
   * Read at tap time, so setting it after the row exists still works; with no listener set, taps
   * do nothing.
   */
  public void setOnItemClickListener(OnItemClickListener listener){
    mListener = listener;
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new MyHolder(MineSingleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {}

  /**
   * Single full-width row placed 8 dp below the previous section.
   */
  @Nullable @Override public LayoutHelper onCreateLayoutHelper() {
    SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
    layoutHelper.setMarginTop(DensityUtils.dp2px(8));
    return layoutHelper;
  }

  @Override
  public int getItemCount() {
    return 1;
  }

  class MyHolder extends RecyclerView.ViewHolder{

    MineSingleItemBinding binding;

    public MyHolder(MineSingleItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      // Each of the four entries maps one-to-one to a listener method: onWork, onConsult,
      // onCollect and onComplaint.
      binding.itemWorkLl.setOnClickListener(v -> {
        if(mListener != null){
          mListener.onWork();
        }
      });
      binding.itemConsultLl.setOnClickListener(v -> {
        if(mListener != null){
          mListener.onConsult();
        }
      });
      binding.itemCollectLl.setOnClickListener(v -> {
        if(mListener != null){
          mListener.onCollect();
        }
      });
      binding.itemComplaintLl.setOnClickListener(v -> {
        if(mListener != null){
          mListener.onComplaint();
        }
      });
    }

  }

  /**
   * Implemented by the host to handle the four entry taps; all four methods must be provided
   * because the interface has no defaults.
   */
  public interface OnItemClickListener {
    void onWork();
    void onConsult();
    void onCollect();
    void onComplaint();
  }

}
