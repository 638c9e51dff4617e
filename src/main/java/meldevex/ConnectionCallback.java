/*
 * Callback pair notified with start parameters and again on connection.
 */
package meldevex;

import android.content.Context;

public interface ConnectionCallback {

    void onStart(Context context, PinCallback requestPinProvider, String messageId, boolean canceledOnTouch);

    void onConnected();


}
