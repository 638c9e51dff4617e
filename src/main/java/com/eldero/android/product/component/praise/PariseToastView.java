/*
 * Shows a short text, or a caller-supplied view, as a window that does not take focus or touches,
 * centered on screen, and removes it after a delay. The factories or setters set text and
 * duration, show() adds the window and posts a timer on the main looper, and removeView() takes it
 * down and cancels that timer. One view is reused across shows.
 */
package com.eldero.android.product.component.praise;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Works like a toast, but the view is added straight to the WindowManager and removed after
 * duration milliseconds. The context must be an activity: the view is shown as a window over it.
 */
public class PariseToastView {
  private Context mContext;
  private WindowManager.LayoutParams mWindowParams;
  private View toastView = null;
  private WindowManager mWindowManager;
  private String mToastContent = "";
  private int duration = 0;
  private int animStyleId = android.R.style.Animation_Toast;
  private Handler mHandler;
  /**
   * Kept as a single field so removeView() can cancel exactly the callback that show() posted.
   */
  private final Runnable timerRunnable = () -> removeView();

  public PariseToastView(Context context) {
    // The activity's WindowManager gives the window the activity's token, which an application
    // window needs. The view itself uses the application context.
    mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    // Falls back to the passed context if it has no application context.
    Context applicationContext = context.getApplicationContext();
    if (applicationContext != null) {
      context = applicationContext;
    }
    mContext = context;
    init();
  }

  private void init() {
    mWindowParams = new WindowManager.LayoutParams();
    // Not focusable and not touchable, so input passes to the activity beneath; the screen stays
    // on while it is shown.
    mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    mWindowParams.alpha = 1.0f;
    mWindowParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    mWindowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    mWindowParams.gravity = Gravity.CENTER;
    mWindowParams.format = PixelFormat.TRANSLUCENT;
    mWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
    mWindowParams.packageName = mContext.getPackageName();
    mWindowParams.windowAnimations = animStyleId;
  }

  private View getDefaultToastView() {
    TextView toast = new TextView(mContext);
    toast.setText(mToastContent);
    toast.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    toast.setFocusable(false);
    toast.setClickable(false);
    toast.setFocusableInTouchMode(false);
    toast.setTextColor(Color.WHITE);
    toast.setBackground(mContext.getResources().getDrawable(android.R.drawable.toast_frame));
    return toast;
  }

  public void show() {
    // The default view is built once, from the content set at that moment; a later setContent does
    // not change a view that already exists.
    if (toastView == null) {
      toastView = getDefaultToastView();
    }
    // Takes down any earlier showing first, so the same view is never added twice and the old
    // timer cannot remove the new window early.
    removeView();

    mWindowManager.addView(toastView, mWindowParams);
    if (mHandler == null) {
      mHandler = new Handler(Looper.getMainLooper());
    }
    // duration is in milliseconds; with the default of 0, the view is removed on the next
    // main-loop turn.
    mHandler.postDelayed(timerRunnable, duration);
  }

  public void removeView() {
    // Does nothing unless the view is attached, so calling it twice or before show() is harmless.
    if (toastView != null && toastView.getParent() != null) {
      mWindowManager.removeView(toastView);
      mHandler.removeCallbacks(timerRunnable);
    }
  }

  public static PariseToastView makeText(Context context, String text, int duration) {
    PariseToastView tastView = new PariseToastView(context);
    tastView.setDuration(duration);
    tastView.setContent(text);
    return tastView;
  }

  public static PariseToastView makeText(Context context, int text, int duration) {
    PariseToastView tastView = new PariseToastView(context);
    tastView.setDuration(duration);
    tastView.setContent(context.getString(text));
    return tastView;
  }

  public PariseToastView setContent(String string) {
    mToastContent = string;
    return this;
  }

  public PariseToastView setDuration(int duration) {
    this.duration = duration;
    return this;
  }

  /**
   * Also updates the layout params, so the new animation applies from the next show().
   */
  public PariseToastView setAnimation(int animStyleId) {
    this.animStyleId = animStyleId;
    mWindowParams.windowAnimations = animStyleId;
    return this;
  }

  /**
   * A custom view replaces the default TextView; the content text is not applied to it.
   */
  public PariseToastView setView(View view) {
    this.toastView = view;
    return this;
  }
}
