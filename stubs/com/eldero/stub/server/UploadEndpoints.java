// Part of the server stand-in (see StubServer): file uploads; each file is kept and then served
// under /files/.
package com.eldero.stub.server;

import com.google.gson.JsonObject;

import java.util.Map;

final class UploadEndpoints {

    private UploadEndpoints() {
    }

    static void register(StubServer server) {
        // JPaaS media upload of the JS-SDK and Weex: pictures, "videofile", "audiofile"; VideoPlugin
        // sends its video under the ids its code gives.
        StubServer.Endpoint media = req -> {
            StringBuilder pics = new StringBuilder();
            JsonObject data = new JsonObject();
            data.addProperty("result", String.valueOf(!req.files.isEmpty()));
            for (Map.Entry<String, Object[]> e : req.files.entrySet()) {
                String url = keep(req, (String) e.getValue()[0], (byte[]) e.getValue()[1]);
                if ("videofile".equals(e.getKey())) {
                    data.addProperty("videojson", url);
                } else if ("audiofile".equals(e.getKey())) {
                    data.addProperty("voicejson", url);
                } else {
                    pics.append(pics.length() > 0 ? "," : "").append(url);
                }
            }
            data.addProperty("picjsonArray", pics.toString());
            return answer(data);
        };
        server.jpaas("jmopennzjk", "mtwjsc", media);
        server.jpaas("YOUR_APP_ID", "YOUR_INTERFACE_ID", media);

        // File upload of the JS-SDK's upload plugin (ConstantNew.UPLOAD_URL).
        server.path("interfaces/uploadfile.do", req -> {
            JsonObject data = new JsonObject();
            for (Object[] file : req.files.values()) {
                data.addProperty("filename", (String) file[0]);
                data.addProperty("fileurl", keep(req, (String) file[0], (byte[]) file[1]));
            }
            return answer(data);
        });
    }

    private static String keep(StubServer.Req req, String fileName, byte[] content) {
        String name = "upload" + req.store.list("uploads").size() + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        req.store.list("uploads").add(name);
        req.store.putFile(name, content);
        return req.server.url() + "/files/" + name;
    }

    /** {"code":"200","data":"<data as JSON text>"}, the shape the upload callers read. */
    private static String answer(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "200");
        answer.addProperty("data", data.toString());
        return answer.toString();
    }
}
