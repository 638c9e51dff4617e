// Part of the server stand-in (see StubServer): the content lists: columns of a channel or a
// category, info lists with paging, and the home channel's page.
package com.eldero.stub.server;

import static com.eldero.stub.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ListEndpoints {

    private ListEndpoints() {
    }

    static void register(StubServer server) {
        // Columns of a channel (column manager, level grid).
        StubServer.Endpoint chancates = req -> columns(req, "channels", str(req.biz, "channelid"));
        // Columns of a category (column with info, cards, home sub-pages).
        StubServer.Endpoint cates = req -> columns(req, "cates", str(req.biz, "cateid"));
        server.jpaas("YOUR_JPAAS_APP_ID", "chancatescol", chancates);
        server.jpaas("YOUR_JPAAS_APP_ID", "catescol", cates);
        server.jpaas("jmportalnzjk", "catescol", cates);
        server.jpaas("jmportalnzjk", "catesnew", cates);

        // Info lists of one or more resources (comma-separated): type "1" the first page, "2" the page
        // after the item whose orderid is given; count items at most.
        server.jpaas("jmportalnzjk", "infolist", req -> {
            String type = str(req.biz, "type");
            int count = number(str(req.biz, "count"), 20);
            int after = "2".equals(type) ? number(str(req.biz, "orderid"), Integer.MAX_VALUE) : Integer.MIN_VALUE;
            JsonObject infos = req.store.object("infos");
            JsonArray resource = new JsonArray();
            for (String id : str(req.biz, "resourceid").split(",")) {
                if (id.isEmpty()) {
                    continue;
                }
                JsonArray all = infos.has(id) ? infos.getAsJsonArray(id) : new JsonArray();
                List<JsonObject> sorted = new ArrayList<>();
                for (JsonElement e : all) {
                    sorted.add(e.getAsJsonObject());
                }
                // Pinned first (topid high to low), then by orderid.
                sorted.sort((a, b) -> a.get("topid").getAsInt() != b.get("topid").getAsInt()
                        ? b.get("topid").getAsInt() - a.get("topid").getAsInt()
                        : a.get("orderid").getAsInt() - b.get("orderid").getAsInt());
                JsonArray page = new JsonArray();
                for (JsonObject info : sorted) {
                    if (page.size() < count && info.get("orderid").getAsInt() > after) {
                        page.add(withUrls(req, info));
                    }
                }
                JsonObject entity = new JsonObject();
                entity.addProperty("resourceid", id);
                entity.addProperty("flag", req.store.object("columns").get("flag").getAsString());
                entity.addProperty("infonum", String.valueOf(all.size()));
                entity.add("infolist", page);
                resource.add(entity);
            }
            JsonObject answer = new JsonObject();
            answer.add("resource", resource);
            return answer.toString();
        });

        // The home channel's page: banner, notice, light apps and info blocks.
        server.jpaas("jmportalnzjk", "getcomppageinterface", req -> {
            JsonObject pages = req.store.object("comppage");
            String channelid = str(req.biz, "channelid");
            JsonArray resource = new JsonArray();
            if (pages.has(channelid)) {
                for (JsonElement e : pages.getAsJsonArray(channelid)) {
                    JsonObject res = e.getAsJsonObject().deepCopy();
                    if (res.has("infos")) {
                        JsonArray infos = new JsonArray();
                        for (JsonElement info : res.getAsJsonArray("infos")) {
                            infos.add(withUrls(req, info.getAsJsonObject()));
                        }
                        res.add("infos", infos);
                    }
                    resource.add(res);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("flag", req.store.object("columns").get("flag").getAsString());
            answer.add("resource", resource);
            return answer.toString();
        });
    }

    private static String columns(StubServer.Req req, String group, String id) {
        JsonObject columns = req.store.object("columns");
        JsonObject byId = columns.getAsJsonObject(group);
        JsonObject answer = new JsonObject();
        answer.addProperty("flag", columns.get("flag").getAsString());
        answer.add("resource", byId != null && byId.has(id) ? byId.getAsJsonArray(id).deepCopy() : new JsonArray());
        return answer.toString();
    }

    /** Paths of this server ("/files/...", "/pages/...") made whole URLs. */
    private static JsonObject withUrls(StubServer.Req req, JsonObject info) {
        JsonObject copy = info.deepCopy();
        for (String key : new String[]{"imageurl", "url"}) {
            if (copy.has(key) && copy.get(key).getAsString().startsWith("/")) {
                copy.addProperty(key, req.server.url() + copy.get(key).getAsString());
            }
        }
        return copy;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
