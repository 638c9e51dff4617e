// Part of the server stand-in (see StubServer): each area's endpoints register here.
package com.eldero.stub.server;

final class Endpoints {

    private Endpoints() {
    }

    static void registerAll(StubServer server) {
        StartEndpoints.register(server);
        UploadEndpoints.register(server);
        JssdkEndpoints.register(server);
        ArticleEndpoints.register(server);
        UserEndpoints.register(server);
        ListEndpoints.register(server);
        PlugEndpoints.register(server);
        QrPayEndpoints.register(server);
        CalendarEndpoints.register(server);
        OfficeEndpoints.register(server);
        HomeEndpoints.register(server);
        TicketEndpoints.register(server);
        SimKeyEndpoints.register(server);
        PointsEndpoints.register(server);
    }
}
