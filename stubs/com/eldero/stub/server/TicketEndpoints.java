// Part of the server stand-in (see StubServer): the JIS ticket (sdjisjr) of the logged-in user.
package com.eldero.stub.server;

import static com.eldero.stub.server.StubServer.str;

import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.EncryptUtils;
import com.google.gson.JsonObject;

final class TicketEndpoints {

    private TicketEndpoints() {
    }

    static void register(StubServer server) {
        // JIS ticket of the logged-in user (LoginPlugin, LoginModule, ElderoJssdkUtils): data holds the
        // ticket as JSON text; each ticket issued is kept. The user's params come sealed with the app's
        // APPWORD (hex AES): params that don't open to the user's JSON are refused.
        server.jpaas("sdjisjr", "sdjiscommon", req -> {
            if (!"generateTicket".equals(str(req.biz, "servicename"))) {
                return "{\"result\":\"false\",\"message\":\"unknown service\"}";
            }
            String params = EncryptUtils.decryptHexStringAES(str(req.biz, "params"), ConstantNew.APPWORD, "");
            if (params == null || !params.startsWith("{")) {
                return "{\"result\":\"false\",\"message\":\"params not opened\"}";
            }
            String ticket = "TK" + (req.store.list("tickets").size() + 1);
            req.store.list("tickets").add(ticket);
            JsonObject data = new JsonObject();
            data.addProperty("ticket", ticket);
            JsonObject answer = new JsonObject();
            answer.addProperty("result", "true");
            answer.addProperty("data", data.toString());
            return answer.toString();
        });
    }
}
