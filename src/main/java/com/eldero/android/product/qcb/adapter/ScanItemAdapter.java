/*
 * Lists users as vlayout linear rows showing a masked real name and a masked ID card number, and
 * passes taps to the onItemClick callback with the tapped UserInfoBean and its position. Masking
 * happens at bind time through private helpers, so the list keeps the full values and only the
 * displayed text is masked. setData replaces the list and redraws, and getItemCount treats a null
 * list as empty.
 */
package com.eldero.android.product.qcb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.databinding.AdapterScanItemBinding;

import java.util.ArrayList;
import java.util.List;

public class ScanItemAdapter extends DelegateAdapter.Adapter<ScanItemAdapter.ViewHolder> {

    /**
     * Must be set through setonItemClick before any row is tapped, because the click handler calls
     * it directly.
     */
    private onItemClick onItemClick;

    private List<UserInfoBean> list = new ArrayList<>();

    public void setonItemClick(ScanItemAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setData(List<UserInfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public ScanItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterScanItemBinding binding = AdapterScanItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ScanItemAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ScanItemAdapter.ViewHolder holder, int position) {
        // The anonymous listener captures this copy, so a tap uses the position from this bind.
        int p = position;
        holder.binding.tvName.setText(noPassByName(list.get(position).getRealname()));
        holder.binding.tvIdcard.setText(noPassByIdCard(list.get(position).getCardid()));
        holder.binding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(list.get(p), p);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        AdapterScanItemBinding binding;

        public ViewHolder(@NonNull AdapterScanItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    /**
     * 获取带掩码的姓名
     */
    private String noPassByName(String realname) {
        String userName = "";
        if (StringUtils.isEmpty(realname))
            return userName;
        // Up to 3 characters: the first character is replaced, so "ABC" becomes "*BC" and "A"
        // becomes "*". 4 characters keep the first and everything from index 3, so "ABCD" becomes
        // "A**D". 5–6 characters keep the first and everything from index 5, so "ABCDEF" becomes
        // "A***F". Longer names keep the first two and everything from index 6, so "ABCDEFGH"
        // becomes "AB****GH".
        if (realname.length() <= 3) {
            userName = "*" + realname.substring(1);
        } else if (realname.length() <= 4) {
            userName = realname.substring(0, 1) + "**" + realname.substring(3);
        } else if (realname.length() <= 6) {
            userName = realname.substring(0, 1) + "***" + realname.substring(5);
        } else {
            userName = realname.substring(0, 2) + "****" + realname.substring(6);
        }
        return userName;
    }

    /**
     * 获取带掩码的身份证号
     */
    private String noPassByIdCard(String cardid) {
        String IdCard = "";
        if (StringUtils.isEmpty(cardid)) return IdCard;
        IdCard = cardid;
        // Keeps the first four and last four digits of a run of at least eight digits and puts
        // exactly eight asterisks between them, whatever the middle length was. An 18-digit number
        // therefore becomes 4 digits, 8 stars and 4 digits. A trailing non-digit such as X stays,
        // and the kept four are the digits just before it. Inputs with fewer than eight
        // consecutive digits are returned unchanged.
        IdCard = IdCard.replaceAll("(\\d{4})\\d*(\\d{4})", "$1********$2");
        return IdCard;
    }

    /**
     * 获取带掩码的手机号
     */
    private String noPassByMobile(String mobile) {
        String phone = "";
        if (StringUtils.isEmpty(mobile)) return phone;
        phone = mobile.replaceAll("(\\d{3})\\d*(\\d{4})", "$1****$2");
        return phone;
    }

    /**
     * Receives the tapped user and its index in the current list.
     */
    public interface onItemClick {
        void onItemClick(UserInfoBean userInfoBean, int position);

    }
}
