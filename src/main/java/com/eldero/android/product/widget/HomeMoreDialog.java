/*
 * Shows a full-screen-width dialog anchored to the bottom and raised by y, holding a grid of
 * channels. onCreate configures the window and then builds the grid. Each cell shows a channel's
 * name and its image, which is loaded asynchronously and tinted with a state-dependent color list.
 * Tapping a cell opens WrapFragmentActivity for that channel, so the constructing Context must be
 * an Activity. The adapter reads the list the caller passed in, so grid positions map directly to
 * list indices.
 */
package com.eldero.android.product.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.channel.ChannelBean;

import java.util.List;

public class HomeMoreDialog extends AlertDialog {

    /**
     * Applied as LayoutParams.y. With BOTTOM gravity, it lifts the window this many pixels above
     * the bottom edge.
     */
    private int y ;
    private List<ChannelBean> list ;
    private Context mContext;


    public HomeMoreDialog(Context context, List<ChannelBean> list, int y) {
        super(context);
        this.list = list ;
        this.mContext = context;
        this.y = y ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_tabmore);
        setCanceledOnTouchOutside(true);
        Window windows = getWindow();
        // Without a window, nothing is configured and initView is skipped, so no grid is shown.
        if (windows == null) {
            return;
        }
        windows.setBackgroundDrawableResource(android.R.color.white);
        WindowManager windowManager = windows.getWindowManager();
        WindowManager.LayoutParams attributes = windows.getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        // Width matches the display width in pixels. Height keeps the window's existing value.
        attributes.width = width;
        attributes.gravity = Gravity.BOTTOM;
        attributes.y = y ;
        windows.setWindowAnimations(R.style.GeneralDialogAnimation);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets this window interact with the input method.
        windows.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        windows.setAttributes(attributes);

        initView();
    }

    private void initView() {
        GridView gridview = findViewById(R.id.dialog_more_gridview);
        MoreGridAdapter adapter = new MoreGridAdapter();
        if (gridview == null){
            return;
        }
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes list directly, because getCount and getItem read the same list.
            WrapFragmentActivity.intent((Activity) mContext , list.get(position));
        });
    }

    private class MoreGridAdapter extends BaseAdapter  {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when one is given. A new cell takes parent's layout params
            // but is not attached.
            if (convertView == null){
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_home_tab,parent,false);
            }
            ChannelBean channelBean = list.get(position);
            ImageView tab_iv = convertView.findViewById(R.id.tab_iv);
            TextView tab_tv = convertView.findViewById(R.id.tab_tv);
            loadTabImg(tab_iv,channelBean.getFirstpic());
            // The name is set on every bind, so a recycled cell never keeps an earlier position's
            // label.
            tab_tv.setText(channelBean.getName());
            return convertView;
        }

        private void loadTabImg(ImageView imageView , String imgUrl){
            new LoaderUtils.Builder()
                    .into(imageView)
                    .load(imgUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to the loader's default
                            // path.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            tintTabImg(resource,imageView);
                            // Returning true marks the resource as handled here, so the target
                            // does not set the untinted drawable; tintTabImg sets the image
                            // itself.
                            return true ;
                        }
                    })
                    .show();
        }

        private void tintTabImg(Drawable drawable, ImageView imageView){
            int normalColor = ContextCompat.getColor(mContext, R.color.app_theme_color);
            int pressedColor = ContextCompat.getColor(mContext, R.color.app_theme_color);
            int selectColor = Color.parseColor("#A0998E");

            // colors[i] pairs with states[i]. Selected and pressed both use the theme color; every
            // other state uses the parsed color.
            int[] colors = new int[]{normalColor,pressedColor,selectColor};
            int[][] states = new int[3][];
            states[0] = new int[]{android.R.attr.state_selected};
            states[1] = new int[]{android.R.attr.state_pressed};
            // The empty set matches every state, so it must stay last, since the first matching
            // entry wins.
            states[2] = new int[]{};
            ColorStateList colorList = new ColorStateList(states,colors);

            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(states[0], drawable);
            stateListDrawable.addState(states[1], drawable);
            stateListDrawable.addState(states[2], drawable);

            // Takes a fresh drawable from the constant state when one exists, so the tint does not
            // land on the delivered drawable. Otherwise the StateListDrawable is used as is.
            Drawable.ConstantState constantState = stateListDrawable.getConstantState();
            Drawable newDrawable;
            if (constantState == null) {
                newDrawable = stateListDrawable;
            } else {
                newDrawable = constantState.newDrawable();
            }
            Drawable wrapDrawable = DrawableCompat.wrap(newDrawable);
            // mutate gives the wrapped drawable its own state, so setting the tint list does not
            // change other drawables sharing that constant state.
            Drawable mutadeDrawable = wrapDrawable.mutate();
            DrawableCompat.setTintList(mutadeDrawable,colorList);
            imageView.setImageDrawable(mutadeDrawable);
        }

    }
}
