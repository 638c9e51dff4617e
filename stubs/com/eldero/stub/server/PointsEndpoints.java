// Part of the server stand-in (see StubServer): the points ledger (operationnzjk) that the app
// credits after a share of the app is handed on (creditsexchange, SettingActivity) and after an
// article is read (creditstextexchange, ArticlePresenter). Each exchange is kept, as sent, under
// its account in the store object "points"; a uniquecode already kept for that account is refused.
package com.eldero.stub.server;

import static com.eldero.stub.server.StubServer.flag;
import static com.eldero.stub.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class PointsEndpoints {

    private PointsEndpoints() {
    }

    static void register(StubServer server) {
        StubServer.Endpoint exchange = req -> {
            String account = str(req.biz, "account");
            if (account.isEmpty()) {
                return flag(false, "账号为空");
            }
            JsonObject ledger = req.store.object("points");
            if (!ledger.has(account)) {
                ledger.add(account, new JsonArray());
            }
            JsonArray exchanges = ledger.getAsJsonArray(account);
            String uniquecode = str(req.biz, "uniquecode");
            for (JsonElement e : exchanges) {
                if (uniquecode.equals(str(e.getAsJsonObject(), "uniquecode"))) {
                    return flag(false, "积分已兑换");
                }
            }
            JsonObject kept = req.biz.deepCopy();
            kept.remove("account");
            exchanges.add(kept);
            return flag(true, "「" + str(req.biz, "pointtype") + "」积分已到账");
        };
        server.jpaas("operationnzjk", "creditsexchange", exchange);
        server.jpaas("operationnzjk", "creditstextexchange", exchange);
    }
}
