// Stand-in for com.app.hubert.guide.model.RelativeGuide (NewbieGuide, jitpack only, not served):
// a layout shown beside the highlighted view.
package com.app.hubert.guide.model;

public class RelativeGuide {
    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }
}
