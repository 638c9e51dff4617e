/*
 * Holds a Context only weakly, so getContext returns null once it has been garbage-collected;
 * callers must check.
 */
package meldevex;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * 存储 Context 的容器类，使用 {@link WeakReference} 解除强引用
 */
public class ContextHolder {

  private WeakReference<Context> contextRef;

  public ContextHolder(Context context) {
    this.contextRef = new WeakReference<>(context);
  }

  public Context getContext() {
    return contextRef == null ? null : contextRef.get();
  }

}
