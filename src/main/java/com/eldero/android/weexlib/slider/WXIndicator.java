/*
 * Shows one small round dot per slider page in a centered horizontal row at the bottom of its
 * frame. The selected page's dot takes one color and the rest another. update reuses existing dot
 * views, adding or dropping views at the end to match the page count, then repaints every dot from
 * the current attributes.
 */
package com.eldero.android.weexlib.slider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

/**
 * Weex "indicator" 组件：slider 底部的圆点，一页一个，当前页用 itemSelectedColor（默认白色），
 * 其余用 itemColor（默认灰色）。
 */
public class WXIndicator extends WXComponent<LinearLayout> {

    public WXIndicator(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    protected LinearLayout initComponentHostView(Context context) {
        LinearLayout dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        dots.setGravity(Gravity.CENTER);
        dots.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return dots;
    }

    void update(int count, int selected) {
        LinearLayout dots = getHostView();
        Context context = dots.getContext();
        // 8 dp in pixels: at density 2.0 a dot is 16 px wide, with 8 px gaps on each side and 16
        // px above and below.
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        while (dots.getChildCount() < count) {
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            dots.addView(dot, params);
        }
        // Extra dots come off the end; a count of 0 empties the row.
        while (dots.getChildCount() > count) {
            dots.removeViewAt(dots.getChildCount() - 1);
        }
        int color = color("itemColor", Color.LTGRAY);
        int selectedColor = color("itemSelectedColor", Color.WHITE);
        // A selected index outside 0..count-1, such as -1, leaves every dot in the plain color.
        for (int i = 0; i < count; i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == selected ? selectedColor : color);
            dots.getChildAt(i).setBackground(circle);
        }
    }

    /**
     * Values go through Color.parseColor, so #RRGGBB, #AARRGGBB or a color name works; an absent
     * or unparseable value gives the fallback.
     */
    private int color(String attr, int fallback) {
        Object value = getAttrs().get(attr);
        try {
            return value == null ? fallback : Color.parseColor(value.toString());
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
