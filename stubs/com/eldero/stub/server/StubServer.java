// Stand-in for the app's servers (JPaaS gateway and JMAS server, reached through HttpUtils and
// JPaaSRequest; the QR-pay server through com.zhy okhttputils), which can't be had: a plain JDK
// HTTP server on loopback answering from a DataStore seeded from seed.json.
package com.eldero.stub.server;

import com.eldero.android.complat.http.ServerRedirect;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    /** One endpoint: gives the answer's text (JSON), or null for 404. */
    public interface Endpoint {
        String answer(Req req) throws Exception;
    }

    /** A request as the endpoints see it. */
    public static class Req {
        public String method;
        public String path;
        /** Query and form fields. */
        public final Map<String, String> params = new LinkedHashMap<>();
        /** A JPaaS call's biz_content, or a JSON body. */
        public JsonObject biz = new JsonObject();
        /** Uploaded files by field name: {file name, bytes}. */
        public final Map<String, Object[]> files = new LinkedHashMap<>();
        public Map<String, java.util.List<String>> headers;
        public DataStore store;
        public StubServer server;
        /** Headers to send with the answer (the QR-pay server signs its answers). */
        public final Map<String, String> replyHeaders = new LinkedHashMap<>();
        /** The answer's status; an endpoint may refuse with another (the SIM-key server does). */
        public int status = 200;
    }

    private final HttpServer http;
    private final DataStore store;
    private final Map<String, Endpoint> jpaas = new HashMap<>();
    private final Map<String, Endpoint> paths = new HashMap<>();

    private StubServer(int port) throws IOException {
        store = DataStore.seeded();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        Endpoints.registerAll(this);
    }

    /** Starts on a free loopback port. */
    public static StubServer start() throws IOException {
        return start(0);
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    /** Points every server URL of the app at this server (the ServerRedirect setting). */
    public StubServer useForApp() {
        System.setProperty(ServerRedirect.PROPERTY, url());
        return this;
    }

    public void stop() {
        if (url().equals(System.getProperty(ServerRedirect.PROPERTY))) {
            System.clearProperty(ServerRedirect.PROPERTY);
        }
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public DataStore store() {
        return store;
    }

    /** A JPaaS interface, e.g. jpaas("jmopennzjk", "qdhfxyz", ...). */
    public void jpaas(String appId, String interfaceId, Endpoint endpoint) {
        jpaas.put(appId + "/" + interfaceId, endpoint);
    }

    /** A path of any server, matched on its end, e.g. path("interfaces/login.do", ...). */
    public void path(String suffix, Endpoint endpoint) {
        paths.put(suffix.startsWith("/") ? suffix : "/" + suffix, endpoint);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json;charset=utf-8";
        try {
            Req req = read(exchange);
            String answer;
            if (req.path.startsWith("/files/")) {
                body = store.file(req.path.substring("/files/".length()));
                type = "application/octet-stream";
                if (body == null) {
                    status = 404;
                    body = "{\"message\":\"no such file\"}".getBytes(StandardCharsets.UTF_8);
                }
                reply(exchange, status, type, body);
                return;
            } else if (req.path.endsWith("/jpaas/gateway") || req.path.endsWith("/jpaas/upload")) {
                String bizContent = req.params.get("biz_content");
                if (bizContent != null && !bizContent.isEmpty()) {
                    JsonElement parsed = JsonParser.parseString(bizContent);
                    req.biz = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
                }
                Endpoint endpoint = jpaas.get(req.params.get("app_id") + "/" + req.params.get("interface_id"));
                answer = endpoint == null ? null : endpoint.answer(req);
            } else {
                Endpoint endpoint = null;
                for (Map.Entry<String, Endpoint> e : paths.entrySet()) {
                    // a path may carry arguments after its name (".../getCardInfo/3/false")
                    if (req.path.endsWith(e.getKey()) || req.path.contains(e.getKey() + "/")) {
                        endpoint = e.getValue();
                    }
                }
                answer = endpoint == null ? null : endpoint.answer(req);
            }
            req.replyHeaders.forEach(exchange.getResponseHeaders()::set);
            status = req.status;
            if (answer == null) {
                status = 404;
                answer = "{\"message\":\"unknown interface\"}";
            }
            body = answer.getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            body = ("{\"message\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        reply(exchange, status, type, body);
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Req read(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.method = exchange.getRequestMethod();
        req.path = exchange.getRequestURI().getPath();
        req.headers = exchange.getRequestHeaders();
        req.store = store;
        req.server = this;
        parseForm(exchange.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || body.length == 0) {
            return req;
        }
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (contentType.startsWith("multipart/form-data")) {
            Multipart.parse(body, contentType, req.params, req.files);
        } else if (contentType.contains("json")) {
            JsonElement parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (parsed.isJsonObject()) {
                req.biz = parsed.getAsJsonObject();
            }
        }
        return req;
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** A field of a request or a record as text; "" when it is absent or null. */
    static String str(JsonObject o, String key) {
        return str(o, key, "");
    }

    static String str(JsonObject o, String key, String absent) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : absent;
    }

    /** The answer {"success": success, "message": message}. */
    static String flag(boolean success, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        answer.addProperty("message", message);
        return answer.toString();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server until killed: StubServer [port]. */
    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("server stand-in at " + server.url());
    }
}
