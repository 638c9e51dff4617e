/*
 * Provides one vlayout section that shows the user's cards as an auto-scrolling banner, with its
 * own row of dot indicators and a "more" arrow. notifyRefresh swaps in a new card list and rebinds
 * the single item. CardHolder.setData then rebuilds the dots, hands the list to the banner with a
 * factory for BannerViewHolder, starts it, and repaints the dots when a page is selected.
 * BannerViewHolder inflates one card page and binds a MineCardEntity to it. The inner classes
 * share cardList, mIndicators and mListener with the adapter, and taps on a card background or the
 * arrow go to the listener set by setmListener.
 */
package com.eldero.android.product.component.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.mine.MineCardEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.databinding.MineCardItemBinding;
import com.eldero.android.product.widget.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineCardAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

  /**
   * OnBannerClick receives the position of the tapped page; OnShowMore fires from the arrow.
   */
  public interface OnBannerClickListener {
    void OnBannerClick(int position);
    void OnShowMore();
  }

  private OnBannerClickListener mListener;

  /**
   * Starts empty so the banner can bind before the first notifyRefresh; later replaced by
   * reference, not copied.
   */
  private List<MineCardEntity> cardList = new ArrayList<>();
  /**
   * Dot views for the current cardList; setData rebuilds them and the page-change listener reads
   * them to mark the selected one.
   */
  private ArrayList<ImageView> mIndicators = new ArrayList<>();

  public void setmListener(OnBannerClickListener mListener) {
    this.mListener = mListener;
  }

  /**
   * Rebinds the single item, which reruns setData with the new list.
   */
  public void notifyRefresh(List<MineCardEntity> cardList){
    this.cardList = cardList;
    notifyDataSetChanged();
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new CardHolder(MineCardItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ((CardHolder)holder).setData();
  }

  /**
   * Places the section as a single full row with an 8 dp gap above it.
   */
  @Nullable @Override public LayoutHelper onCreateLayoutHelper() {
    SingleLayoutHelper helper = new SingleLayoutHelper();
    helper.setMarginTop(DensityUtils.dp2px(8));
    return helper;
  }

  /**
   * Always one item: the whole banner is one row, however many cards there are.
   */
  @Override public int getItemCount() {
    return 1;
  }

  class CardHolder extends RecyclerView.ViewHolder{

    MineCardItemBinding binding;

    public CardHolder(MineCardItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      // Banner height is the screen width minus 45 dp, divided by three; e.g. on a 1080 px screen
      // where dp2px(45) returns 135, the height is (1080 - 135) / 3 = 315 px.
      int bannerHeight = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(45)) / 3;
      binding.itemCard.getLayoutParams().height = bannerHeight;
      // The banner's own indicators are hidden because setData draws its own dots in
      // cardIndicatorContainer.
      binding.itemCard.setIndicatorVisible(false);
      binding.itemCard.setDelayedTime(BaseConfig.BANNER_INTERVAL);
      binding.itemCard.setViewMargin(0,DensityUtils.dp2px(30));
      // A tap that DoubleClickUtils reports as a repeat is dropped; mListener is used directly
      // here, so a listener must be set before the arrow can be tapped.
      binding.moreArrawIv.setOnClickListener(v -> {
        if(DoubleClickUtils.isDoubleClick()) return;
        mListener.OnShowMore();
      });
    }

    public void setData(){
      // Old dots are cleared first so a rebind does not add a second set; then one dot is created
      // per card, and the first is marked selected to match the banner's starting page.
      binding.cardIndicatorContainer.removeAllViews();
      mIndicators.clear();
      for(int i = 0; i < cardList.size(); i++){
        ImageView imageView = new ImageView(binding.itemCard.getContext());
        imageView.setPadding(6, 0, 6, 0);
        if(i == 0){
          imageView.setImageResource(R.drawable.mine_card_indicator_selected);
        }else{
          imageView.setImageResource(R.drawable.mine_card_indicator_normal);
        }
        mIndicators.add(imageView);
        binding.cardIndicatorContainer.addView(imageView);
      }
      // The factory makes a fresh BannerViewHolder for each page, so each page keeps its own view
      // fields.
      binding.itemCard.setPages(cardList, () -> new BannerViewHolder());
      binding.itemCard.start();
      binding.itemCard.addPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        // Only the dot whose index equals the selected position is marked; a position outside the
        // dot range leaves every dot unselected.
        @Override
        public void onPageSelected(int position) {
          for(int i = 0; i < mIndicators.size(); i++){
            if(i == position){
              mIndicators.get(i).setImageResource(R.drawable.mine_card_indicator_selected);
            }else{
              mIndicators.get(i).setImageResource(R.drawable.mine_card_indicator_normal);
            }
          }
        }
      });
    }

  }


  /**
   * Binds one banner page. Its fields hold the child views found in createView, so onBind relies
   * on createView having run first on the same instance.
   */
  class BannerViewHolder implements MZViewHolder<Object>{

    private ImageView img_card_bg;
    private ImageView img_card_ic;
    private TextView txt_card_dept;
    private TextView txt_card_name;
    private TextView txt_card_acts;
    private TextView txt_card_isrele;

    @Override
    public View createView(Context context) {
      // Inflated without a parent, so the page view is returned unattached for the banner to add.
      View image = LayoutInflater.from(context).inflate(R.layout.mine_card_image_item,null);
      img_card_bg = image.findViewById(R.id.img_card_bg);
      img_card_ic = image.findViewById(R.id.img_card_ic);
      txt_card_dept = image.findViewById(R.id.txt_card_dept);
      txt_card_name = image.findViewById(R.id.txt_card_name);
      txt_card_acts = image.findViewById(R.id.txt_card_acts);
      txt_card_isrele = image.findViewById(R.id.txt_card_isrele);
      return image;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBind(Context context, int position, Object data) {
      MineCardEntity cardEntity = (MineCardEntity)data;
      // Reports the page position, not the card. Taps made before a listener is set are ignored.
      img_card_bg.setOnClickListener((v -> {
        if(mListener != null){
          mListener.OnBannerClick(position);
        }
      }));
      // Center-crop with 20 px rounded corners, the default background drawable on error, and disk
      // caching of the transformed result; the page's context is Glide's lifecycle owner.
      RequestOptions options1 = new RequestOptions()
          .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)))
          .error(R.drawable.general_default_imagebg2_1)
          .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
      // A blank URL falls back to the bundled resource id.
      if(StringUtils.isSpace(cardEntity.getCardBgImgUrl())){
        Glide.with(context).load(cardEntity.getCardBgImgId())
            .apply(options1)
            .transition(new DrawableTransitionOptions().crossFade(400))
            .into(img_card_bg);
      }else{
        Glide.with(context).load(cardEntity.getCardBgImgUrl())
            .apply(options1)
            .transition(new DrawableTransitionOptions().crossFade(400))
            .into(img_card_bg);
      }

      // The icon uses the placeholder icon drawable on error.
      RequestOptions options2 = new RequestOptions()
          .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)))
          .error(R.drawable.lightapp_placeholder_icon)
          .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
      if(StringUtils.isSpace(cardEntity.getCardImgUrl())){
        Glide.with(context).load(cardEntity.getCardImgId())
            .apply(options2)
            .transition(new DrawableTransitionOptions().crossFade(400))
            .into(img_card_ic);
      }else{
        Glide.with(context).load(cardEntity.getCardImgUrl())
            .apply(options2)
            .transition(new DrawableTransitionOptions().crossFade(400))
            .into(img_card_ic);
      }

      txt_card_dept.setText(cardEntity.getCardDeptName());
      txt_card_name.setText(cardEntity.getCardName());
      StringBuilder buffer = new StringBuilder();
      // Actions are joined as "." + name + three spaces and trimmed, e.g. [A, B] gives ".A   .B".
      for (String act : cardEntity.getCardActs()) {
        buffer.append(".").append(act).append("   ");
      }
      txt_card_acts.setText(buffer.toString().trim());
      // One of the two fixed labels is always set, so a reused page never keeps an old status.
      if(cardEntity.isRele()){
        txt_card_isrele.setText("已关联");
      }else{
        txt_card_isrele.setText("未关联");
      }
    }

  }





}
