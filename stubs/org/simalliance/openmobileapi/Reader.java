// Stand-in for org.simalliance.openmobileapi.Reader (SIM Alliance Open Mobile API; device, not served).
package org.simalliance.openmobileapi;

import java.io.IOException;

public class Reader {
    private final String name;

    public Reader(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Session openSession() throws IOException {
        throw new IOException("no secure element in reader " + name);
    }
}
