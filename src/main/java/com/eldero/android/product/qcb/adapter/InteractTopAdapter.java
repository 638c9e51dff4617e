/*
 * Draws a one-row header of four tabs plus a questionnaire image. Tapping a tab reports it through
 * ItemClick and highlights it with larger text and its alternate top icon, while the other three
 * go back to normal. setClick stores a tab number and rebinds, and binding selects that tab by
 * simulating a tap, so the callback fires as if the user had tapped it. The holder is an inner
 * class, so its listeners read the adapter's click field when tapped, and a callback set after
 * creation is still used.
 */
package com.eldero.android.product.qcb.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;

public class InteractTopAdapter extends DelegateAdapter.Adapter<InteractTopAdapter.ViewHolder> {
    public int height;
    /**
     * The tab to select on bind: 1 is ask, 2 suggest, 3 complain, 4 other. Any other value,
     * including the default 0, leaves the tabs as they are.
     */
    public int type;
    /**
     * Held by this adapter only, so the callback and its screen go with it.
     */
    public ItemClick click;
    public interface ItemClick{
        void askClick();
        void suggestClick();
        void complainClick();
        void otherClick();
    }
    
    public void setClick(int type){
        // Does not call the listener itself; the selection happens when the row rebinds.
        this.type = type;
        notifyDataSetChanged();
    }
    
    public void setOnItemClick(ItemClick click){
        // Only stored here; it takes effect on the next tab tap, including taps simulated by a
        // bind.
        this.click = click;
    }
    
    
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_interact_top, viewGroup, false));
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // performClick runs the tab's listener, so each bind with type 1 to 4, including rebinds
        // from later notifyDataSetChanged calls, calls the matching ItemClick method again.
        switch (type){
            case 1:
                viewHolder.ask.performClick();
                break;
            case 2:
                viewHolder.suggest.performClick();
                break;
            case 3:
                viewHolder.complain.performClick();
                break;
            case 4:
                viewHolder.other.performClick();
                break;
        }
    }
    
    @Override
    public int getItemCount() {
        // Always one row, laid out by the SingleLayoutHelper as its own section.
        return 1;
    }
    
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView ask;
        TextView suggest;
        TextView complain;
        TextView other;
        ImageView questionnaire;
        
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each tab has a normal icon and an _l icon used while it is selected. Bounds are set
            // to the drawable's minimum size because setCompoundDrawables draws with the
            // drawable's own bounds, which would otherwise be empty.
            Drawable ask_px = itemView.getContext().getDrawable(R.drawable.interact_ask);
            ask_px.setBounds(0, 0, ask_px.getMinimumWidth(), ask_px.getMinimumHeight());
            Drawable askl_px = itemView.getContext().getDrawable(R.drawable.interact_ask_l);
            askl_px.setBounds(0, 0, askl_px.getMinimumWidth(), askl_px.getMinimumHeight());
            Drawable suggest_px = itemView.getContext().getDrawable(R.drawable.interact_suggest);
            suggest_px.setBounds(0, 0, suggest_px.getMinimumWidth(), suggest_px.getMinimumHeight());
            Drawable suggest_l_px = itemView.getContext().getDrawable(R.drawable.interact_suggest_l);
            suggest_l_px.setBounds(0, 0, suggest_l_px.getMinimumWidth(), suggest_l_px.getMinimumHeight());
            Drawable complain_px = itemView.getContext().getDrawable(R.drawable.interact_complain);
            complain_px.setBounds(0, 0, complain_px.getMinimumWidth(), complain_px.getMinimumHeight());
            Drawable complain_l_px = itemView.getContext().getDrawable(R.drawable.interact_complain_l);
            complain_l_px.setBounds(0, 0, complain_l_px.getMinimumWidth(), complain_l_px.getMinimumHeight());
            Drawable other_px = itemView.getContext().getDrawable(R.drawable.interact_other);
            other_px.setBounds(0, 0, other_px.getMinimumWidth(), other_px.getMinimumHeight());
            Drawable other_l_px = itemView.getContext().getDrawable(R.drawable.interact_other_l);
            other_l_px.setBounds(0, 0, other_l_px.getMinimumWidth(), other_l_px.getMinimumHeight());
            // The eight drawables are created once per holder and captured by the four listeners
            // below, so restyling swaps existing objects rather than loading new ones.
            ask = itemView.findViewById(R.id.ask);
            suggest = itemView.findViewById(R.id.suggest);
            complain = itemView.findViewById(R.id.complain);
            other = itemView.findViewById(R.id.other);
            questionnaire = itemView.findViewById(R.id.questionnaire);
            questionnaire.setOnClickListener(view -> {
                // With no questionnaire URL configured, a toast is shown instead of opening the
                // web page. Otherwise the page opens with a fixed title.
                if (StringUtils.isEmpty(BaseConfig.QUESTIONNAIRE_URL)){
                    ToastUtils.showShort("敬请期待");
                }else {
                    QCBWebViewActivity.intentActivity(itemView.getContext(), BaseConfig.QUESTIONNAIRE_URL,"问卷调查");
                }
            });
            ask.setOnClickListener(view -> {
                // The callback runs before the restyle. When no ItemClick is set, the callback is
                // skipped but the tab still highlights.
                if (click != null){
                    click.askClick();
                }
                // The selected tab gets 16sp text and its _l icon, while the other three get 13sp
                // and their normal icons. The suggest, complain and other listeners below follow
                // the same pattern.
                ask.setTextSize(16);
                ask.setCompoundDrawables(null,askl_px,null,null);
                suggest.setTextSize(13);
                suggest.setCompoundDrawables(null,suggest_px,null,null);
                complain.setTextSize(13);
                complain.setCompoundDrawables(null,complain_px,null,null);
                other.setTextSize(13);
                other.setCompoundDrawables(null,other_px,null,null);
            });
            suggest.setOnClickListener(view -> {
                if (click != null){
                    click.suggestClick();
                }
                ask.setTextSize(13);
                ask.setCompoundDrawables(null,ask_px,null,null);
                suggest.setTextSize(16);
                suggest.setCompoundDrawables(null,suggest_l_px,null,null);
                complain.setTextSize(13);
                complain.setCompoundDrawables(null,complain_px,null,null);
                other.setTextSize(13);
                other.setCompoundDrawables(null,other_px,null,null);
            });
            complain.setOnClickListener(view -> {
                if (click != null){
                    click.complainClick();
                }
                ask.setTextSize(13);
                ask.setCompoundDrawables(null,ask_px,null,null);
                suggest.setTextSize(13);
                suggest.setCompoundDrawables(null,suggest_px,null,null);
                complain.setTextSize(16);
                complain.setCompoundDrawables(null,complain_l_px,null,null);
                other.setTextSize(13);
                other.setCompoundDrawables(null,other_px,null,null);
            });
            other.setOnClickListener(view -> {
                if (click != null){
                    click.otherClick();
                }
                ask.setTextSize(13);
                ask.setCompoundDrawables(null,ask_px,null,null);
                suggest.setTextSize(13);
                suggest.setCompoundDrawables(null,suggest_px,null,null);
                complain.setTextSize(13);
                complain.setCompoundDrawables(null,complain_px,null,null);
                other.setTextSize(16);
                other.setCompoundDrawables(null,other_l_px,null,null);
            });
            
        }
    }
}
