/*
 * Shows a single vlayout row with three tappable entries, each with a text line that reports a
 * count of months. Login state and the three counts are set through separate refreshCount
 * overloads. Each overload triggers a rebind, in which setDate writes the texts from whatever
 * state is stored. Taps are forwarded to onProvident, onSocialSecurity or onTax on an optional
 * OnItemClickListener.
 */
package com.eldero.android.product.component.mine.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.databinding.MineProvidentItemBinding;

public class MineProvidentAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

  private OnItemClickListener mListener;

  public void setOnItemClickListener(OnItemClickListener listener){
    mListener = listener;
  }

  /**
   * Raw count strings placed into the entry texts; they stay null until the three-argument
   * refreshCount runs.
   */
  private String gjjCount;
  private String sbCount;
  private String nsCount;

  /**
   * Defaults to false, so all three texts stay cleared until refreshCount(true) is called.
   */
  private boolean isLogin;

  /**
   * Changes only the login flag; the counts stay as last set, so they reappear after login without
   * being set again.
   */
  public void refreshCount(boolean isLogin){
    this.isLogin = isLogin;
    notifyDataSetChanged();
  }

  /**
   * Stores the counts without touching the login flag; they are shown only while isLogin is true.
   */
  public void refreshCount(String gjjCount, String sbCount, String nsCount){
    this.gjjCount = gjjCount;
    this.sbCount = sbCount;
    this.nsCount = nsCount;
    notifyDataSetChanged();
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new MyHolder(MineProvidentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ((MyHolder)holder).setDate();
  }

  /**
   * Single full-width row with an 8 dp gap above it.
   */
  @Nullable @Override public LayoutHelper onCreateLayoutHelper() {
    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
    singleLayoutHelper.setMarginTop(DensityUtils.dp2px(8));
    return singleLayoutHelper;
  }

  @Override
  public int getItemCount() {
    return 1;
  }

  class MyHolder extends RecyclerView.ViewHolder{

    MineProvidentItemBinding binding;

    public MyHolder(MineProvidentItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      binding.itmeProvidentLl.setOnClickListener(v -> {
        if(mListener != null){
          mListener.onProvident();
        }
      });
      binding.itmeSocialSecurityLl.setOnClickListener(v -> {
        if(mListener != null){
          mListener.onSocialSecurity();
        }
      });
      binding.itmeTaxLl.setOnClickListener(v -> {
        if(mListener != null){
          mListener.onTax();
        }
      });
    }

    @SuppressLint("SetTextI18n")
    public void setDate() {
      // An empty count leaves that line's previous text in place rather than clearing it; a count
      // of "3" gives "最近应缴3月".
      if(isLogin){
        if(!StringUtils.isEmpty(gjjCount)){
          binding.itemProvidentMoneyTv.setText("最近应缴" + gjjCount + "月");
        }
        if(!StringUtils.isEmpty(sbCount)){
          binding.itemSocialSecurityMouthTv.setText("最近应缴" + sbCount + "月");
        }
        if(!StringUtils.isEmpty(nsCount)){
          binding.itemTaxMouthTv.setText("最近应缴" + nsCount + "月");
        }
      }else{
        binding.itemProvidentMoneyTv.setText("");
        binding.itemSocialSecurityMouthTv.setText("");
        binding.itemTaxMouthTv.setText("");
      }
    }

  }

  public interface OnItemClickListener {
    void onProvident();
    void onSocialSecurity();
    void onTax();
  }

}
