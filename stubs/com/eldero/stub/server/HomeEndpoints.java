// Part of the server stand-in (see StubServer): the home channels (issue 17), in the order kept.
package com.eldero.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(StubServer server) {
        // Channels of the home tabs; paths of this server made whole URLs.
        server.jpaas("jmportalnzjk", "channelfirst", req -> {
            JsonArray channels = new JsonArray();
            for (JsonElement e : req.store.list("homechannels")) {
                JsonObject channel = e.getAsJsonObject().deepCopy();
                for (String key : new String[]{"firstpic", "weexOffline", "remark"}) {
                    if (channel.has(key) && channel.get(key).getAsString().startsWith("/")) {
                        channel.addProperty(key, req.server.url() + channel.get(key).getAsString());
                    }
                }
                channels.add(channel);
            }
            JsonObject answer = new JsonObject();
            answer.add("channels", channels);
            return answer.toString();
        });
    }
}
