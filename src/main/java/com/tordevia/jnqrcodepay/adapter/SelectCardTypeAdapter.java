/*
 * Lists card types, each row drawing an icon, a background, the card name, an optional description
 * and a get-card marker. The layout depends on whether a description exists, and bindData writes
 * the name to the view that layout contains. Icons and backgrounds load from their URLs through
 * Glide, or fall back to bundled mipmaps chosen by the main card type.
 */
package com.tordevia.jnqrcodepay.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.tordevia.jnqrcodepay.R;
import com.tordevia.jnqrcodepay.entity.Card;

import java.util.List;

public class SelectCardTypeAdapter extends BaseRecycleAdapter {

    private Context mContext;
    private List<Card> list;

    public SelectCardTypeAdapter(List list, Context context) {
        super(list);
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getLayoutId(int type) {
        // Type 0 (no description) uses item_card_type1 with tv_card_name1; type 1 uses
        // item_card_type with tv_card_name and tv_introduce.
        return type == 0 ? R.layout.item_card_type1: R.layout.item_card_type ;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        String cardDescription = list.get(position).getCardDescription();
        if (TextUtils.isEmpty(list.get(position).getLogoImg1())){
            // Clearing cancels any load still pending for this reused icon view so it cannot
            // replace the fallback; main types other than 1 and 2 get no fallback.
            Glide.with(mContext).clear(holder.getView(R.id.im_icon));
            if (list.get(position).getCardMainType()==1){
                ((ImageView)holder.getView(R.id.im_icon)).setBackgroundResource(R.mipmap.icon1);
            }
            if (list.get(position).getCardMainType()==2){
                ((ImageView)holder.getView(R.id.im_icon)).setBackgroundResource(R.mipmap.icon2);
            }
        }else {
            // The signature is the current time, so every bind uses a new cache key and the image
            // is fetched again rather than served from Glide's cache.
            Glide.with(mContext)
                    .setDefaultRequestOptions(RequestOptions.fitCenterTransform()
                            .signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                    .load(list.get(position).getLogoImg1())
                    .into((ImageView) holder.getView(R.id.im_icon));
        }

        if (TextUtils.isEmpty(list.get(position).getBackgroundImg1())){
            // The tag is cleared so that a late background load from an earlier row on this holder
            // fails the URL check below.
            holder.getView(R.id.rl_card_view).setTag(R.id.rl_card_view, null);
            if (list.get(position).getCardMainType()==1){
                ((RelativeLayout)holder.getView(R.id.rl_card_view)).setBackgroundResource(R.mipmap.bg1);
            }
            // Both main types fall back to the same bg1 image.
            if (list.get(position).getCardMainType()==2){
                ((RelativeLayout)holder.getView(R.id.rl_card_view)).setBackgroundResource(R.mipmap.bg1);
            }
        }else {
            final String backgroundUrl = list.get(position).getBackgroundImg1();
            // Records which URL this holder now wants, for the check in onResourceReady.
            holder.getView(R.id.rl_card_view).setTag(R.id.rl_card_view, backgroundUrl);
            Glide.with(mContext)
                    .setDefaultRequestOptions(RequestOptions.fitCenterTransform()
                            .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))) .asBitmap()
                    .load(list.get(position).getBackgroundImg1())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            // The target captures this holder, so the image is applied only if the
                            // holder still shows the row this url was requested for.
                            if (!backgroundUrl.equals(holder.getView(R.id.rl_card_view).getTag(R.id.rl_card_view))) {
                                return;
                            }
                            holder.getView(R.id.rl_card_view).setBackground(drawable);
                        }
                    });

        }

        // The empty-description test matches getItemViewType, so the name goes to the view present
        // in the chosen layout.
        if (TextUtils.isEmpty(cardDescription)){
            holder.setItemText(holder.getView(R.id.tv_card_name1),list.get(position).getCardName());
        }else {
            holder.setItemText(holder.getView(R.id.tv_card_name),list.get(position).getCardName());
            holder.setItemText(holder.getView(R.id.tv_introduce),list.get(position).getCardDescription());
        }

        //判断是否已经领取了
        if ("0".equals(list.get(position).getCardState())){
            // Only a state of "0" shows the get-card marker; any other value, null included, hides
            // it.
            holder.getView(R.id.tv_get_card).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.tv_get_card).setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        String status = list.get(position).getCardDescription();
        if (TextUtils.isEmpty(status)){
           return 0;
        } else{
            return 1;
        }
    }
}
