// Stand-in for org.simalliance.openmobileapi.Session (SIM Alliance Open Mobile API; device, not served).
package org.simalliance.openmobileapi;

import java.io.IOException;

public class Session {
    private boolean closed;

    public Channel openLogicalChannel(byte[] aid) throws IOException {
        if (closed) {
            throw new IllegalStateException("session closed");
        }
        return null;
    }

    public void closeChannels() {
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
