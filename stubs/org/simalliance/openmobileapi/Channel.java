// Stand-in for org.simalliance.openmobileapi.Channel (SIM Alliance Open Mobile API; device, not served).
package org.simalliance.openmobileapi;

import java.io.IOException;

public class Channel {
    private boolean closed;

    public byte[] getSelectResponse() {
        return new byte[0];
    }

    public byte[] transmit(byte[] command) throws IOException {
        throw new IOException("no secure element");
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }
}
