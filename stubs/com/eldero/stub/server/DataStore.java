// Part of the server stand-in (see StubServer): its data, seeded from seed.json and changed by
// the requests.
package com.eldero.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class DataStore {

    private final JsonObject data;
    private final Map<String, byte[]> files = new HashMap<>();

    private DataStore(JsonObject data) {
        this.data = data;
        JsonObject seededFiles = data.has("files") ? data.remove("files").getAsJsonObject() : new JsonObject();
        for (Map.Entry<String, JsonElement> e : seededFiles.entrySet()) {
            files.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }
    }

    static DataStore seeded() throws IOException {
        try (InputStream in = DataStore.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("seed.json not on the class path");
            }
            String text = new String(StubServer.readAll(in), StandardCharsets.UTF_8);
            return new DataStore(JsonParser.parseString(text).getAsJsonObject());
        }
    }

    /** The named object, made empty if absent. */
    public synchronized JsonObject object(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /** The named list, made empty if absent. */
    public synchronized JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    public synchronized void putFile(String name, byte[] content) {
        files.put(name, content);
    }
}
