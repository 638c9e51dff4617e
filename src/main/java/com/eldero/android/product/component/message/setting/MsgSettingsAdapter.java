/*
 * Binds each MsgSetting to one row of the settings list. The base adapter inflates a row binding
 * through getBinding and then hands it to getHolder. The holder fills the name and description and
 * picks the on or off checkbox image.
 */
package com.eldero.android.product.component.message.setting;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.base.BaseHolder;
import com.eldero.android.complat.base.BaseRecyclerViewAdapter;
import com.eldero.android.product.R;
import com.eldero.android.product.databinding.MsgSettingsItemBinding;

public class MsgSettingsAdapter extends BaseRecyclerViewAdapter<MsgSetting> {


    @Override
    public BaseHolder<MsgSetting> getHolder(ViewBinding viewBinding, int viewType) {
        // The cast holds because getBinding in this adapter only returns MsgSettingsItemBinding.
        return new MsgSettingHolder((MsgSettingsItemBinding)viewBinding);
    }

    @Override
    protected ViewBinding getBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        // The row is not attached here; RecyclerView attaches it itself.
        return MsgSettingsItemBinding.inflate(layoutInflater, viewGroup, false);
    }



    private static class MsgSettingHolder extends BaseHolder<MsgSetting> {

        MsgSettingsItemBinding binding;

        public MsgSettingHolder(MsgSettingsItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        @Override
        public void setData(MsgSetting data, int position) {
            binding.msgSettingTv.setText(data.getAppName());
            binding.msgSettingDesTv.setText(data.getDescription());
            // Only the exact string "1" shows the "on" image. "0", null or any other value shows
            // "off".
            if("1".equals(data.getSubscriptionState())) {
                binding.msgSettingIv.setImageResource(R.drawable.checkbox_setting_on);
            } else {
                binding.msgSettingIv.setImageResource(R.drawable.checkbox_setting_off);
            }
        }

    }

}
