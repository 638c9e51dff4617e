/*
 * Supplies a ListView-style adapter that shows each MineCardEntity in a caller-owned list as a
 * card row. getView inflates a row once, keeps its child views in a ViewHolder stored as the view
 * tag, and on every call loads the background and icon through Glide, then fills in the
 * department, name, actions and a status label. Each image comes from either a remote URL or a
 * bundled resource id. The list is held by reference, so the caller must call notifyDataSetChanged
 * after changing it.
 */
package com.eldero.android.product.component.mine.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.mine.MineCardEntity;

import java.util.List;

public class MineCardAcAdapter extends BaseAdapter {

  /**
   * Held by reference, not copied; getCount and getItem read it directly, so it must be non-null
   * before the adapter is first queried.
   */
  private List<MineCardEntity> cardList;
  /**
   * Used as the inflater context and as the lifecycle owner for every Glide load.
   */
  private Activity activity;

  public MineCardAcAdapter(Activity activity, List<MineCardEntity> cardList) {
    this.activity = activity;
    this.cardList = cardList;
  }

  @Override
  public int getCount() {
    return cardList.size();
  }

  @Override
  public Object getItem(int position) {
    return cardList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids are just positions, so they are not stable when the list changes.
    return position;
  }

  @SuppressLint("SetTextI18n") @Override public View getView(int position, View view, ViewGroup viewGroup) {
    ViewHolder viewHolder;
    MineCardEntity cardEntity = cardList.get(position);
    // Only a fresh row is inflated and searched for its child views; a recycled row reuses the
    // ViewHolder stored in its tag.
    if(view == null){
      viewHolder = new ViewHolder();
      view = LayoutInflater.from(activity).inflate(R.layout.mine_card_ac_item, viewGroup, false);
      viewHolder.img_card_bg = view.findViewById(R.id.img_card_bg);
      viewHolder.img_card_ic = view.findViewById(R.id.img_card_ic);
      viewHolder.txt_card_dept = view.findViewById(R.id.txt_card_dept);
      viewHolder.txt_card_name = view.findViewById(R.id.txt_card_name);
      viewHolder.txt_card_acts = view.findViewById(R.id.txt_card_acts);
      viewHolder.txt_card_isrele = view.findViewById(R.id.txt_card_isrele);

      // Row height is a third of the screen width, e.g. 1080 px gives 360 px; it is set only on
      // fresh rows because recycled rows already carry it.
      int cardHeight = ScreenUtils.getScreenWidth() / 3;
      view.getLayoutParams().height = cardHeight;
      view.setTag(viewHolder);
    }else{
      viewHolder = (ViewHolder) view.getTag();
    }

    // Background request: center-crop, then round the corners by 20 px, show the default
    // background drawable on error, and cache the transformed result on disk.
    RequestOptions options1 = new RequestOptions()
        .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)))
        .error(R.drawable.general_default_imagebg2_1)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    // A blank URL means the card uses a bundled image, so the resource id is loaded instead; both
    // branches use the same options and a 400 ms cross-fade.
    if(StringUtils.isSpace(cardEntity.getCardBgImgUrl())){
      Glide.with(activity).load(cardEntity.getCardBgImgId())
          .apply(options1)
          .transition(new DrawableTransitionOptions().crossFade(400))
          .into(viewHolder.img_card_bg);
    }else{
      Glide.with(activity).load(cardEntity.getCardBgImgUrl())
          .apply(options1)
          .transition(new DrawableTransitionOptions().crossFade(400))
          .into(viewHolder.img_card_bg);
    }

    // Same pipeline for the icon, except the placeholder icon is shown on error.
    RequestOptions options2 = new RequestOptions()
        .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)))
        .error(R.drawable.lightapp_placeholder_icon)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    if(StringUtils.isSpace(cardEntity.getCardImgUrl())){
      Glide.with(activity).load(cardEntity.getCardImgId())
          .apply(options2)
          .transition(new DrawableTransitionOptions().crossFade(400))
          .into(viewHolder.img_card_ic);
    }else{
      Glide.with(activity).load(cardEntity.getCardImgUrl())
          .apply(options2)
          .transition(new DrawableTransitionOptions().crossFade(400))
          .into(viewHolder.img_card_ic);
    }

    viewHolder.txt_card_dept.setText(cardEntity.getCardDeptName());
    viewHolder.txt_card_name.setText(cardEntity.getCardName());
    // Each action becomes "." + name + three spaces, and trim drops the trailing spaces: [A, B]
    // gives ".A   .B", and an empty list gives an empty string.
    StringBuilder buffer = new StringBuilder();
    for (String act : cardEntity.getCardActs()) {
      buffer.append(".").append(act).append("   ");
    }
    viewHolder.txt_card_acts.setText(buffer.toString().trim());
    // Every bind sets one of the two fixed labels, so a recycled row never keeps a stale status.
    if(cardEntity.isRele()){
      viewHolder.txt_card_isrele.setText("已关联");
    }else{
      viewHolder.txt_card_isrele.setText("未关联");
    }
    return view;
  }

  /**
   * Caches a row's child views so findViewById runs once per inflated row.
   */
  private static class ViewHolder {
    private ImageView img_card_bg;
    private ImageView img_card_ic;
    private TextView txt_card_dept;
    private TextView txt_card_name;
    private TextView txt_card_acts;
    private TextView txt_card_isrele;
  }

}
