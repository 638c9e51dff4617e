/*
 * Forwards PIN-dialog state changes to a CISSObjectListener held through a weak reference. Until
 * setListener runs, or after the listener has been garbage-collected, states are only logged.
 */
package meldevex;

import com.jalnovia.sec.libciss.ciss.CISSObjectListener;

import java.lang.ref.WeakReference;

public class CISSListenerWrapper implements PinConfig {
    private WeakReference<CISSObjectListener> listenerRef;

    public CISSObjectListener getListener() {
        WeakReference<CISSObjectListener> weakReference = this.listenerRef;
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    @Override
    public void onPinDialogState(int state) {
        CISSObjectListener listener = getListener();
        if (listener == null) {
            LogUtil.debug("CISSObjectListenerWrapper", "listener null");
        } else if (state == 1) {
            listener.onPinListener(1, "开始弹窗");
        } else {
            listener.onPinListener(2, "结束弹窗");
        }
    }

    @Override
    public void setListener(CISSObjectListener listener) {
        LogUtil.debug("CISSObjectListenerWrapper", String.valueOf(listener));
        this.listenerRef = new WeakReference<>(listener);
    }
}
