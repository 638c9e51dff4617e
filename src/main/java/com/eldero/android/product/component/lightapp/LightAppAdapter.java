/*
 * Feeds one vlayout DelegateAdapter section with LightAppBean items, drawn either as two-column
 * cells with divider lines or as plain cells from the four-item binding. The type string given to
 * the constructor picks one holder kind for the whole list. getBinding inflates the matching
 * binding, getHolder wraps it, and onBindViewHolder fills it from mInfos. notifyRefresh replaces
 * the list and notifyMore appends to it, each forcing a full rebind. Taps pass the bean and its
 * position to the registered listener.
 */
package com.eldero.android.product.component.lightapp;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.databinding.LightappFourItemBinding;
import com.eldero.android.product.databinding.LightappTwoItemBinding;

import java.util.ArrayList;
import java.util.List;

public class LightAppAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids returned by getItemViewType and matched in getLayoutId, getHolder and
     * getBinding. Each of those falls back to the TWO_TYPE branch for any other id.
     */
    private final int TWO_TYPE = 0 ;

    private final int FOUR_TYPE = 1;

    /**
     * "1" selects TWO_TYPE and "2" selects FOUR_TYPE. Any other value, including null, falls back
     * to TWO_TYPE.
     */
    private String type;

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Starts as an empty list, so getItemCount and notifyMore work before the first refresh.
     */
    private List<LightAppBean> mInfos = new ArrayList<>();

    private LayoutHelper mLayoutHelper;

    public LightAppAdapter(LayoutHelper layoutHelper, String type) {
        this.mLayoutHelper = layoutHelper;
        this.type =type;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyRefresh(List<LightAppBean> infos) {
        // Keeps the caller's list reference, so later notifyMore calls append into that same list
        // object.
        this.mInfos = infos;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyMore(List<LightAppBean> infos){
        this.mInfos.addAll(infos);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The lambda captures the position at bind time. Every list change calls
        // notifyDataSetChanged, so each holder is rebound and gets a fresh position.
        if (holder instanceof TwoGridHolder) {
            ((TwoGridHolder) holder).setData(mInfos.get(position), position);
        }else if (holder instanceof FourGridHolder){
            ((FourGridHolder) holder).setData(mInfos.get(position), position);
        }
        holder.itemView.setOnClickListener(v -> {
            // The size check skips clicks while the list is empty; taps with no listener set are
            // ignored.
            if (mOnItemClickListener != null && mInfos.size()>0) {
                mOnItemClickListener.onItemClick(mInfos.get(position), position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the constructor string, never on position, so every row in one
        // adapter uses the same holder kind.
        if ("1".equals(type)) {
            return TWO_TYPE;
        }else if ("2".equals(type)){
            return FOUR_TYPE;
        }
        return TWO_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getHolder(getBinding(parent, viewType), viewType);
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to notifyRefresh.
        if(mInfos == null){
            return 0;
        }
        return mInfos.size();
    }


    /**
     * Maps a view type to its layout resource, with the same TWO_TYPE fallback as the other two
     * mappers.
     */
    public int getLayoutId(int viewType) {
        if (viewType == TWO_TYPE) {
            return R.layout.lightapp_two_item;
        }else if (viewType == FOUR_TYPE){
            return R.layout.lightapp_four_item;
        }
        return R.layout.lightapp_two_item;
    }

    public RecyclerView.ViewHolder getHolder(ViewBinding binding, int viewType) {
        if (viewType == TWO_TYPE) {
            return new TwoGridHolder((LightappTwoItemBinding)binding);
        }else if (viewType==FOUR_TYPE) {
            return new FourGridHolder((LightappFourItemBinding) binding);
        }
        return new TwoGridHolder((LightappTwoItemBinding)binding);
    }

    public ViewBinding getBinding(ViewGroup parent, int viewType) {
        if (viewType == TWO_TYPE) {
            return LightappTwoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        }else if (viewType==FOUR_TYPE) {
            return LightappFourItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        }
        return LightappTwoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    /**
     * Not static because setData calls the adapter's getItemCount to find the last row.
     */
    class TwoGridHolder extends RecyclerView.ViewHolder {
        LightappTwoItemBinding mBinding;

        public TwoGridHolder(LightappTwoItemBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        public void setData(LightAppBean bean, int position) {
            mBinding.lightappItemTitle.setText(bean.getAppname());

            String icon = bean.getIconpath();
            new LoaderUtils.Builder().load(icon).into(mBinding.lightappItemImage).
                    placeholder(R.drawable.lightapp_placeholder_icon).
                    error(R.drawable.lightapp_placeholder_icon).
                    hasCrossFade(false).
                    show();

            // Only the first row, positions 0 and 1, shows the top line, inset 12dp on its outer
            // side: left for 0, right for 1. Later rows hide it.
            if (position == 0) {
                mBinding.topLine.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams leftLine =
                        (RelativeLayout.LayoutParams) mBinding.topLine.getLayoutParams();
                leftLine.setMargins(DensityUtils.dp2px(12), 0, 0,0);
            }else if(position == 1){
                mBinding.topLine.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams rightLine =
                        (RelativeLayout.LayoutParams) mBinding.topLine.getLayoutParams();
                rightLine.setMargins(0, 0, DensityUtils.dp2px(12), 0);
            }else{
                mBinding.topLine.setVisibility(View.GONE);
            }

            // The bottom line is hidden on the last row. With 6 items, positions 4 and 5 hide it.
            // With 5 items, only position 4 hides it, and position 3 keeps its line above the
            // empty slot.
            if(getItemCount() % 2 == 0){
                if(position >= getItemCount()-2){
                    mBinding.bottomLine.setVisibility(View.GONE);
                }else{
                    mBinding.bottomLine.setVisibility(View.VISIBLE);
                }
            }else{
                if(position == getItemCount()-1){
                    mBinding.bottomLine.setVisibility(View.GONE);
                }else{
                    mBinding.bottomLine.setVisibility(View.VISIBLE);
                }
            }

            if(position%2 == 0){
                mBinding.rightLine.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams leftLine =
                        (RelativeLayout.LayoutParams) mBinding.bottomLine.getLayoutParams();
                leftLine.setMargins(DensityUtils.dp2px(12), 0, 0,0);
            }else {
                mBinding.rightLine.setVisibility(View.GONE);
                RelativeLayout.LayoutParams rightLine =
                        (RelativeLayout.LayoutParams) mBinding.bottomLine.getLayoutParams();
                rightLine.setMargins(0, 0, DensityUtils.dp2px(12), 0);
            }
        }
    }

    /**
     * Binds only the title and the icon; it draws no dividers and ignores position.
     */
    static class FourGridHolder extends RecyclerView.ViewHolder {
        LightappFourItemBinding mBinding;

        public FourGridHolder(LightappFourItemBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        public void setData(LightAppBean bean, int position) {
            mBinding.lightappItemTitle.setText(bean.getAppname());

            String icon = bean.getIconpath();
            new LoaderUtils.Builder().load(icon).into(mBinding.lightappItemImage).
                    placeholder(R.drawable.lightapp_placeholder_icon).
                    error(R.drawable.lightapp_placeholder_icon).
                    hasCrossFade(false).
                    show();
        }
    }

    /**
     * Receives the tapped bean together with its adapter position.
     */
    public interface OnItemClickListener {
        public void onItemClick(LightAppBean bean, int position);
    }
}
