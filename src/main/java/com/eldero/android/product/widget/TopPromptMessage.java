/*
 * A notice bar that inflates its own layout and shows a coloured background, an optional left
 * icon, a text line and an optional right icon. Each constructor stores the context and runs
 * findandinit, which looks up the child views that showview and hideview later use. showview makes
 * the bar visible and applies all content in one call, while hideview hides only the inner
 * background container. A tap on the right icon forwards the fixed string "hide" to the registered
 * listener, and the bar does not hide itself, so the listener must call hideview if it wants that.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.extensions.ContextExtKt;
import com.eldero.android.product.R;

public class TopPromptMessage extends RelativeLayout {

    private RelativeLayout promptbg;
    private ImageView promptimgleft;
    private TextView prompttxt;
    private ImageView promptimgright;
    private Context context;
    private OnRightImgClickListener mOnRightImgClickListener;

    public void setRightImgClickListener(OnRightImgClickListener mOnDeleteListener) {
        this.mOnRightImgClickListener = mOnDeleteListener;
    }

    public TopPromptMessage(Context context) {
        super(context);
        this.context = context;
        findandinit();
    }

    public TopPromptMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        findandinit();
    }

    public TopPromptMessage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        findandinit();
    }

    /**
     * Inflating with attachToRoot true returns this view itself, so each lookup below searches the
     * children that were just added.
     */
    public void findandinit(){
        View view = LayoutInflater.from(context).inflate(R.layout.top_prompt_view, this , true);
        promptbg = view.findViewById(R.id.prompt_bg_relative);
        promptimgleft = view.findViewById(R.id.prompt_img_left);
        prompttxt = view.findViewById(R.id.prompt_txt);
        promptimgright = view.findViewById(R.id.prompt_img_right);
        // The tap does nothing until setRightImgClickListener has been called.
        promptimgright.setOnClickListener(v->{
            if (mOnRightImgClickListener != null){
                mOnRightImgClickListener.hide("hide");
            }
        });
    }

    public void showview(int bgcolorid, int imageleftid, String text, int txtcolorid, int imagerightid){
        promptbg.setVisibility(VISIBLE);
        promptbg.setBackgroundResource(bgcolorid);
        // An id of 0 means "no icon", so the icon is removed from layout instead of showing an
        // empty slot.
        if (imageleftid == 0){
            promptimgleft.setVisibility(GONE);
        }else {
            promptimgleft.setVisibility(VISIBLE);
            promptimgleft.setBackgroundResource(imageleftid);
        }
        prompttxt.setText(text);
        // txtcolorid is a colour resource id, not a colour value, and it is resolved here with no
        // theme.
        prompttxt.setTextColor(ContextExtKt.getColor(getResources(), txtcolorid, null));
        if (imagerightid == 0){
            promptimgright.setVisibility(GONE);
        }else {
            promptimgright.setVisibility(VISIBLE);
            promptimgright.setBackgroundResource(imagerightid);
        }
        invalidate();
    }

    public void hideview(){
        // Only the inner container is hidden, and this outer layout keeps its own visibility.
        promptbg.setVisibility(GONE);
    }

    public interface OnRightImgClickListener {
        void hide(String data);
    }
}
