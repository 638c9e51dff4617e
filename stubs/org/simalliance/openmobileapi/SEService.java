// Stand-in for org.simalliance.openmobileapi.SEService (the SIM Alliance Open Mobile API, a device
// service not served by Maven). This device has no secure element: the service connects at once and
// offers no readers.
package org.simalliance.openmobileapi;

import android.content.Context;

public class SEService {
    private boolean connected;

    public interface CallBack {
        void serviceConnected(SEService service);
    }

    public SEService(Context context, CallBack callBack) {
        connected = true;
        if (callBack != null) {
            callBack.serviceConnected(this);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public Reader[] getReaders() {
        return new Reader[0];
    }

    public void shutdown() {
        connected = false;
    }
}
