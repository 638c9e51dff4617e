/*
 * Lays a menu view under a content view and slides the content sideways with touch drags.
 * onInterceptTouchEvent decides on ACTION_DOWN whether a gesture may slide, then takes over the
 * stream on the first move. onTouchEvent follows the finger and snaps open or shut on release.
 * Every move goes through slideTo, which clamps the content, shifts the menu by behindScrollScale
 * and triggers the shadow redraw in dispatchDraw.
 */
package com.eldero.android.product.widget.slidingMenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A menu behind the content: dragging the content to the right shows the menu, which keeps
 * behindOffset pixels of the content in view. Touch mode 0 starts a drag only from the left edge
 * (shadow width wide), 1 from anywhere, 2 never.
 */
public class SlidingMenu extends RelativeLayout {
    private View menu;
    private View content;
    private boolean slidingEnabled = true;
    private int behindOffset;
    /**
     * Defaults to 0, which keeps the menu still while the content moves; 1 moves it in step with
     * the content.
     */
    private float behindScrollScale;
    private int shadowWidth;
    private Drawable shadow;
    private int touchModeAbove;
    private float downX;
    private float startTranslation;
    private boolean dragging;

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(View view) {
        if (content != null) removeView(content);
        content = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        if (menu != null) removeView(menu);
        menu = view;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.rightMargin = behindOffset;
        // Index 0 makes the menu the first child, so it is drawn beneath the content; the right
        // margin keeps it out of the strip of content left visible when open.
        addView(view, 0, params);
    }

    public void setSlidingEnabled(boolean enabled) { slidingEnabled = enabled; }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        if (menu != null) ((LayoutParams) menu.getLayoutParams()).rightMargin = behindOffset;
    }

    /** Only the left menu is built, so a secondary (right) menu's offset has nothing to apply to. */
    public void setSecondaryMenuOffsetRes(int resId) { }

    public void setBehindScrollScale(float scale) { behindScrollScale = scale; }

    public void setShadowWidthRes(int resId) { shadowWidth = getResources().getDimensionPixelSize(resId); }

    public void setShadowDrawable(int resId) { shadow = getContext().getDrawable(resId); }

    public void setTouchModeAbove(int touchMode) { touchModeAbove = touchMode; }

    /** Mode 0 (menu on the left) is the only one built. */
    public void setMode(int mode) { }

    public boolean isMenuShowing() { return content != null && content.getTranslationX() > 0; }

    private int menuWidth() { return getWidth() - behindOffset; }

    private void slideTo(float x) {
        // Clamped to 0..menuWidth. With width 1080 and behindOffset 180, menuWidth is 900; x 450
        // at scale 0.5 puts the content at 450 and the menu at (450 - 900) * 0.5 = -225, reaching
        // 0 when fully open.
        float translation = Math.max(0, Math.min(menuWidth(), x));
        content.setTranslationX(translation);
        if (menu != null) menu.setTranslationX((translation - menuWidth()) * behindScrollScale);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slidingEnabled || content == null || menu == null || touchModeAbove == 2) return false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            startTranslation = content.getTranslationX();
            // A drag may start when the menu is open, in mode 1, or when the touch lands within
            // max(shadowWidth, behindOffset / 2) of the left edge; shadowWidth 30 and behindOffset
            // 180 give a 90 px strip.
            dragging = isMenuShowing() || touchModeAbove == 1 || downX < Math.max(shadowWidth, behindOffset / 2);
        }
        if (dragging && ev.getAction() == MotionEvent.ACTION_MOVE) {
            slideTo(startTranslation + ev.getX() - downX);
            // Returning true takes the rest of the gesture from the children, so later moves and
            // the release arrive in onTouchEvent.
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            slideTo(startTranslation + ev.getX() - downX);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            // Snaps to the nearer end: with menuWidth 900, a release at 500 opens fully and one at
            // 400 closes.
            slideTo(content.getTranslationX() > menuWidth() / 2f ? menuWidth() : 0);
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the shadow lies on top, in the shadowWidth strip just left
        // of the content's moved edge.
        super.dispatchDraw(canvas);
        if (shadow != null && content != null && content.getTranslationX() > 0) {
            int left = (int) content.getTranslationX();
            shadow.setBounds(left - shadowWidth, 0, left, getHeight());
            shadow.draw(canvas);
        }
    }
}
