/*
 * Keeps one page view visible at a time inside a FrameLayout host and lets an indicator child
 * track the position. Each non-indicator child's host view is appended to pages as it is added,
 * and every add re-shows the clamped start index without firing an event. showPage hides every
 * other page, brings the indicator to the front and, for public calls, fires change. When autoPlay
 * is set, a main-looper Runnable advances one page per interval and reschedules itself until
 * destroy removes it.
 */
package com.eldero.android.weexlib.slider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.ComponentCreator;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Weex "slider"/"cycleslider" 组件：子组件逐页显示，一页一屏，末页之后回到首页。
 * 属性 index 为初始页，autoPlay 为 true 时每 interval 毫秒（默认 3000）翻页；翻页发出 change 事件 {index}，
 * 并更新其中的 indicator。
 */
public class WXSlider extends WXVContainer<FrameLayout> {

    /**
     * Factory the Weex engine uses to build this component; it just forwards the three constructor
     * arguments.
     */
    public static class Creator implements ComponentCreator {
        @Override
        public WXComponent createInstance(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
            return new WXSlider(instance, parent, basicComponentData);
        }
    }

    /**
     * Host views of the page children in add order; the indicator is kept out, so page index i is
     * the i-th non-indicator child.
     */
    private final List<View> pages = new ArrayList<>();
    /**
     * Bound to the main looper so the autoplay steps touch views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WXIndicator indicator;
    /**
     * Index of the page last shown; stays 0 until a page exists.
     */
    private int current;
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // With no pages yet the step is skipped, which avoids a modulo by zero, but the timer
            // still reschedules so play starts once pages arrive.
            if (!pages.isEmpty()) {
                // Wraps around: with 4 pages and current 3, (3 + 1) % 4 gives 0, and the public
                // overload fires change.
                showPage((current + 1) % pages.size());
            }
            // Rescheduling here makes the loop endless; only removeCallbacks in destroy stops it.
            handler.postDelayed(this, interval());
        }
    };

    public WXSlider(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    protected FrameLayout initComponentHostView(Context context) {
        FrameLayout frame = new FrameLayout(context);
        // String.valueOf turns a missing attribute into "null", which parseBoolean reads as false,
        // so autoplay is opt-in; the first step waits one full interval.
        if (Boolean.parseBoolean(String.valueOf(getAttrs().get("autoPlay")))) {
            handler.postDelayed(autoPlay, interval());
        }
        return frame;
    }

    /**
     * Read on every call, so a new interval applies from the next step; a missing value ("null")
     * or a decimal such as "2.5" fails to parse and falls back to 3000 ms.
     */
    private long interval() {
        try {
            return Long.parseLong(String.valueOf(getAttrs().get("interval")));
        } catch (NumberFormatException e) {
            return 3000;
        }
    }

    @Override
    public void addChild(WXComponent child) {
        // The superclass registers the child first; the indicator is then remembered rather than
        // treated as a page.
        super.addChild(child);
        if (child instanceof WXIndicator) {
            indicator = (WXIndicator) child;
        } else {
            pages.add(child.getHostView());
        }
        // The start page is re-applied after every add, so while children arrive the view follows
        // them up to index: with index 2 it shows pages 0, 1, 2, 2 as four pages are added. Each
        // add also resets current, overriding any autoplay progress.
        int start;
        try {
            start = Integer.parseInt(String.valueOf(getAttrs().get("index")));
        } catch (NumberFormatException e) {
            start = 0;
        }
        // Clamped into [0, size - 1] and shown without firing change; if only the indicator
        // exists, size - 1 is -1, the clamp yields 0 and showPage rejects it as out of range.
        showPage(Math.max(0, Math.min(start, pages.size() - 1)), false);
    }

    /** Shows page index (0-based) and tells the page through a change event. */
    public void showPage(int index) {
        showPage(index, true);
    }

    private void showPage(int index, boolean notify) {
        // Out-of-range indices are ignored, leaving current and visibility unchanged.
        if (index < 0 || index >= pages.size()) {
            return;
        }
        current = index;
        for (int i = 0; i < pages.size(); i++) {
            // GONE rather than INVISIBLE so hidden pages take no layout space in the frame.
            pages.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        if (indicator != null) {
            // Later children are drawn above earlier ones, so the indicator is raised each time to
            // stay over the shown page.
            indicator.getHostView().bringToFront();
            indicator.update(pages.size(), index);
        }
        if (notify) {
            Map<String, Object> params = new HashMap<>();
            params.put("index", index);
            fireEvent("change", params);
        }
    }

    public int getCurrentIndex() {
        return current;
    }

    @Override
    public void destroy() {
        // Drops the pending autoplay step so the handler stops driving the component once it is
        // torn down.
        handler.removeCallbacks(autoPlay);
        super.destroy();
    }
}
