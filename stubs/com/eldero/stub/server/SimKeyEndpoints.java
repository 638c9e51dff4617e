// Part of the server stand-in (see StubServer): the SIM-key SDK's server, which meldevex.CissSdkService
// and UDunRepoSKFJavaImpl reach with signed form posts to BaseUrl + /skf/... That server commands the
// SIM key, so this is a plain stand-in, not a rebuild: it keeps the container installed on each UKey
// (none until one is installed), issues tickets, keeps the SDK's reports, and refuses the card
// commands and certificates, which need the card's keys and a CA.
package com.eldero.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class SimKeyEndpoints {

    private SimKeyEndpoints() {
    }

    static void register(StubServer server) {
        // The asked UKey with the container installed on it, or none ("").
        server.path("skf/sdk/getContainerInfo", req -> {
            String uKeyId = req.params.getOrDefault("uKeyId", "");
            JsonObject containers = req.store.object("simkeyContainers");
            JsonObject info = new JsonObject();
            info.addProperty("uKeyId", uKeyId);
            info.addProperty("containerId", containers.has(uKeyId) ? containers.get(uKeyId).getAsString() : "");
            info.addProperty("updateCertFlag", "0");
            return info.toString();
        });
        // A container is known once installed (its certificate installed, or added to the UKey), and gone once deleted.
        StubServer.Endpoint install = req -> {
            req.store.object("simkeyContainers").addProperty(req.params.get("uKeyId"), req.params.get("containerId"));
            return "{}";
        };
        server.path("skf/cert/install", install);
        server.path("skf/sdk/addUKeyContainer", install);
        StubServer.Endpoint delete = req -> {
            req.store.object("simkeyContainers").remove(req.params.getOrDefault("uKeyId", ""));
            return "{}";
        };
        server.path("skf/sdk/deleteContainer", delete);
        server.path("skf/sdk/deleteUKey", delete);
        // Asked of a container, or of a UKey's: refused (404) while none is known.
        server.path("skf/sdk/containsContainer", req -> {
            for (Map.Entry<String, JsonElement> e : req.store.object("simkeyContainers").entrySet()) {
                if (e.getValue().getAsString().equals(req.params.get("containerId"))) {
                    return "{}";
                }
            }
            return refuse(req, 404, "未找到容器");
        });
        server.path("skf/cert/applyResetUKeyPin", req -> req.store.object("simkeyContainers").has(req.params.getOrDefault("uKeyId", ""))
                ? "{}" : refuse(req, 404, "未找到容器"));

        // Tickets of a certificate apply or a session: issued and kept.
        StubServer.Endpoint ticket = req -> {
            String id = "ST" + (req.store.list("simkeyTickets").size() + 1);
            req.store.list("simkeyTickets").add(id);
            JsonObject answer = new JsonObject();
            answer.addProperty("ticketId", id);
            return answer.toString();
        };
        server.path("skf/cert/getTicketId", ticket);
        server.path("skf/cert/getSessionTicket", ticket);
        // Every ticket's certificate is SM2 (AlgFlag.SM2).
        server.path("skf/cert/getAlgorithmType", req -> "{\"algorithmType\":3}");
        // The card of a user: none known (the body reads as null).
        server.path("skf/sdk/getCardInfo", req -> "null");

        // The SDK's reports: each kept with its path.
        for (String report : new String[]{"startNotify", "connectNotify", "activateCard", "apduStatusNotify",
                "uKeyPinStatusNotify", "certWriteStatusNotify"}) {
            server.path("skf/sdk/" + report, req -> {
                JsonObject kept = new JsonObject();
                kept.addProperty("path", report);
                req.params.forEach(kept::addProperty);
                req.store.list("simkeyReports").add(kept);
                return "{}";
            });
        }
        // Card commands (secure channel, PIN reset, new device id or key) and the CA's part (P10, certificates).
        for (String path : new String[]{"sdk/buildSecureChannel", "sdk/resetUKeyPin", "sdk/getNewDeviceId",
                "sdk/getNewKeyInfo", "cert/generateP10", "cert/downloadSignCert", "cert/downloadEncryptCert"}) {
            server.path("skf/" + path, req -> refuse(req, 403, "无卡密钥和CA，不能签发卡指令和证书"));
        }
    }

    private static String refuse(StubServer.Req req, int status, String message) {
        req.status = status;
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        return answer.toString();
    }
}
