// Part of the server stand-in (see StubServer): the office sign-on server ("一次办成") that
// OfficeModel reaches through JPaaS (jgycbc): an access token for the app id and secret, then
// whether an account exists for an ID number (ssn). Accounts are the ID numbers in the store list
// "officeUsers"; issued tokens are kept in the list "officeTokens".
package com.eldero.stub.server;

import static com.eldero.stub.server.StubServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.UUID;

final class OfficeEndpoints {

    private OfficeEndpoints() {
    }

    static void register(StubServer server) {
        // access-token
        server.jpaas("jgycbc", "skhqlp", req -> {
            if (str(req.biz, "appid").isEmpty() || str(req.biz, "secret").isEmpty()) {
                return wrap(false, null, "appid or secret missing");
            }
            String token = UUID.randomUUID().toString();
            req.store.list("officeTokens").add(token);
            return wrap(true, new JsonPrimitive(token), "");
        });
        // exist-user-by-ssn, with the token in the header field
        server.jpaas("jgycbc", "skpdsfczyh", req -> {
            String token = "";
            if (!str(req.biz, "header").isEmpty()) {
                token = str(JsonParser.parseString(str(req.biz, "header")).getAsJsonObject(), "eco-oauth2-token");
            }
            if (token.isEmpty() || !req.store.list("officeTokens").contains(new JsonPrimitive(token))) {
                return wrap(false, null, "invalid token");
            }
            String ssn = str(req.biz, "ssn");
            boolean exists = !ssn.isEmpty() && req.store.list("officeUsers").contains(new JsonPrimitive(ssn));
            return wrap(true, new JsonPrimitive(exists), "");
        });
    }

    private static String wrap(boolean success, JsonElement data, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        if (data != null) {
            answer.add("data", data);
        }
        answer.addProperty("message", message);
        return answer.toString();
    }
}
