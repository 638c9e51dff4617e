/*
 * Renders a single header row in the vlayout list from four pieces of state that arrive
 * separately: the user, an avatar url, a prebuilt count line and the medal list. Each refresh
 * method replaces one piece and calls notifyDataSetChanged. onBindViewHolder redraws the whole row
 * from the current state, so the updates can arrive in any order.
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
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.mine.WearingMedalBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.databinding.MineUserItemBinding;
import com.eldero.android.product.databinding.MineWearingMedalItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * One fixed header row: the user's name, phone and avatar, the counts, and a row of the medals worn.
 */
public class MineUserAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

  private UserInfoBean user;
  /**
   * Held apart from user so an uploaded picture can replace it without a new user object;
   * refreshUser resets it to the user's headurl.
   */
  private String avatar;
  /**
   * Empty until refreshCount runs, so the score line starts blank.
   */
  private String count = "";
  private List<WearingMedalBean> medals = new ArrayList<>();

  /**
   * user must not be null, because its headurl is read right away.
   */
  public void refreshUser(UserInfoBean user) {
    this.user = user;
    avatar = user.getHeadurl();
    notifyDataSetChanged();
  }

  public void refreshAvatar(String avatar) {
    this.avatar = avatar;
    notifyDataSetChanged();
  }

  public void refreshCount(String collection, String giftCount, String msgCount) {
    // For example, collection "3", gift "0" and messages "5" give the three labels each followed
    // by its number, separated by full-width spaces.
    count = "收藏 " + collection + "　积分 " + giftCount + "　消息 " + msgCount;
    notifyDataSetChanged();
  }

  /**
   * The list must not be null, since onBindViewHolder loops over it directly.
   */
  public void refreshMedals(List<WearingMedalBean> medals) {
    this.medals = medals;
    notifyDataSetChanged();
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new UserHolder(MineUserItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Nullable @Override public LayoutHelper onCreateLayoutHelper() {
    return new SingleLayoutHelper();
  }

  @Override
  public int getItemCount() {
    return 1;
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    MineUserItemBinding binding = ((UserHolder) holder).binding;
    binding.itemNameTv.setText(user == null ? "" : user.getName());
    binding.itemPhoneTv.setText(user == null ? "" : user.getMobile());
    binding.itemScoreTv.setText(count);
    new LoaderUtils.Builder().into(binding.itemAvatarIv).load(avatar).isCircle(true)
        .placeholder(R.drawable.mine_user_avatar).error(R.drawable.mine_user_avatar).show();
    // The old medal views are cleared before inflating new ones; otherwise every rebind would
    // stack another set of medals.
    binding.itemWearingMedalLl.removeAllViews();
    for (WearingMedalBean medal : medals) {
      // Passing true attaches each inflated medal view to the medal layout immediately.
      MineWearingMedalItemBinding item = MineWearingMedalItemBinding.inflate(
          LayoutInflater.from(binding.getRoot().getContext()), binding.itemWearingMedalLl, true);
      // The medal name becomes the image's content description, so accessibility services can
      // announce it.
      item.itemScoreIv.setContentDescription(medal.getMedalname());
      new LoaderUtils.Builder().into(item.itemScoreIv).load(medal.getMedalicon()).show();
    }
  }

  static class UserHolder extends RecyclerView.ViewHolder {

    MineUserItemBinding binding;

    UserHolder(MineUserItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
