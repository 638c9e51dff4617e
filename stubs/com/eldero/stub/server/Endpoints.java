// Part of the server stand-in (see StubServer): each area's endpoints register here.
package com.eldero.stub.server;

final class Endpoints {

    private Endpoints() {
    }

    static void registerAll(StubServer server) {
        StartEndpoints.register(server);
        UploadEndpoints.register(server);
        ListEndpoints.register(server);
    }
}
