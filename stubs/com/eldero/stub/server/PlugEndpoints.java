// Part of the server stand-in (see StubServer): what the app's own plug-ins call (face check, ESSC).
package com.eldero.stub.server;

import static com.eldero.stub.server.StubServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

final class PlugEndpoints {

    private PlugEndpoints() {
    }

    static void register(StubServer server) {
        // Alipay face check start (AuthWithFace): a certifyId and the address to verify it, for a
        // name and an ID number; without them, no address and a message.
        server.jpaas("jnjis", "zfbrlrz", req -> {
            JsonObject answer = new JsonObject();
            String name = str(req.biz, "name");
            String idcard = str(req.biz, "idcard");
            if (name.isEmpty() || idcard.isEmpty()) {
                answer.addProperty("success", false);
                answer.addProperty("message", "姓名或身份证号为空");
                return answer.toString();
            }
            String certifyId = UUID.randomUUID().toString().replace("-", "");
            answer.addProperty("success", true);
            answer.addProperty("certifyId", certifyId);
            answer.addProperty("url", req.server.url() + "/alipay/certify?certifyId=" + certifyId);
            JsonObject certify = req.biz.deepCopy();
            certify.addProperty("certifyId", certifyId);
            req.store.list("certifies").add(certify);
            return answer.toString();
        });

        // A certifyId's result (the face-check stand-in asks it at the address above): one this server
        // issued has passed.
        server.path("alipay/certify", req -> {
            String certifyId = req.params.getOrDefault("certifyId", "");
            JsonObject answer = new JsonObject();
            answer.addProperty("certifyId", certifyId);
            answer.addProperty("passed", false);
            for (JsonElement issued : req.store.list("certifies")) {
                if (certifyId.equals(str(issued.getAsJsonObject(), "certifyId"))) {
                    answer.addProperty("passed", true);
                }
            }
            return answer.toString();
        });

        // ESSC sign (ESSCUtils): the signed query string that opens the card's main page.
        server.jpaas("jnjis", "dzsbqmjk", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.addProperty("sign", "aac002=" + str(req.biz, "aac002") + "&signNo=" + UUID.randomUUID().toString().replace("-", ""));
            return answer.toString();
        });
    }
}
