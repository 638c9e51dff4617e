// Stand-in for com.app.hubert.guide.model.GuidePage (NewbieGuide, not served): the views a page
// of the guide points at.
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    public final List<View> highlights = new ArrayList<>();
    public final List<HighlightOptions> options = new ArrayList<>();

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLightWithOptions(View view, HighlightOptions highlightOptions) {
        highlights.add(view);
        options.add(highlightOptions);
        return this;
    }
}
