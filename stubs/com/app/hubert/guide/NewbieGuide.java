// Stand-in for com.app.hubert.guide.NewbieGuide (NewbieGuide 2.x, jitpack only, not served): shows
// each page's relative-guide layouts over the activity, a tap closes the page; a label is shown
// at most showCounts times (counted in SharedPreferences).
package com.app.hubert.guide;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private final List<GuidePage> pages = new ArrayList<>();
        private String label = "";
        private int showCounts = 1;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setShowCounts(int showCounts) {
            this.showCounts = showCounts;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        public void show() {
            SharedPreferences sp = activity.getSharedPreferences("NewbieGuide", Activity.MODE_PRIVATE);
            int shown = sp.getInt(label, 0);
            if (shown >= showCounts || pages.isEmpty()) {
                return;
            }
            sp.edit().putInt(label, shown + 1).apply();
            showPage(0);
        }

        private void showPage(int index) {
            if (index >= pages.size()) {
                return;
            }
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            FrameLayout layer = new FrameLayout(activity);
            layer.setBackgroundColor(0xB3000000);
            // Layouts are stacked at the layer's top left with no hole cut for the highlighted
            // view; gravity, padding and the options' click listener go unused, unlike
            // NewbieGuide, which places each layout beside its view.
            for (HighlightOptions options : pages.get(index).options) {
                if (options != null && options.relativeGuide != null) {
                    LayoutInflater.from(activity).inflate(options.relativeGuide.layout, layer, true);
                }
            }
            layer.setOnClickListener(v -> {
                decor.removeView(layer);
                showPage(index + 1);
            });
            decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
