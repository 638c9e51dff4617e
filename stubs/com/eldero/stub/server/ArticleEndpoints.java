// Part of the server stand-in (see StubServer): articles, picture sets, comments, praise,
// favourites, search and the statistics records they send.
package com.eldero.stub.server;

import static com.eldero.stub.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Only static handlers and helpers live here, and the private constructor keeps the class from
 * being instantiated.
 */
final class ArticleEndpoints {

    private ArticleEndpoints() {
    }

    /**
     * Adds each handler to the server under the two names given to jpaas. Every handler reads the
     * request's biz object and store, and returns JSON text. Handlers change the stored lists in
     * place, so a comment added by addComment shows up in the next listComment and infocount
     * answers.
     */
    static void register(StubServer server) {
        // Article text; an unknown id gets the "no content" answer ArticleParser reads.
        server.jpaas("jmportalnzjk", "infocontent", req -> {
            // find returns the stored object itself, so the answer is built on a deep copy.
            // Removing "pics" from the copy leaves the stored article's pictures in place for the
            // pic handler.
            JsonObject article = find(req.store.list("articles"), "titleid", str(req.biz, "titleid"));
            if (article == null) {
                return failure("信息不存在");
            }
            JsonObject answer = article.deepCopy();
            answer.remove("pics");
            // commentnum is counted from the comments list at each call rather than read from the
            // article, so it follows addComment at once. It is sent as a string.
            answer.addProperty("commentnum", String.valueOf(comments(req, str(req.biz, "titleid")).size()));
            return answer.toString();
        });

        // Picture set; picture paths are files of this server.
        server.jpaas("jmportalnzjk", "pic", req -> {
            JsonObject article = find(req.store.list("articles"), "titleid", str(req.biz, "titleid"));
            if (article == null) {
                return failure("信息不存在");
            }
            JsonObject answer = article.deepCopy();
            answer.remove("titlecontent");
            // An article without "pics" gets an empty array, so this answer always carries a
            // "pics" key.
            JsonArray pics = answer.has("pics") ? answer.getAsJsonArray("pics") : new JsonArray();
            for (JsonElement pic : pics) {
                JsonObject p = pic.getAsJsonObject();
                String url = str(p, "picurl");
                // Only root-relative paths get the server's base URL in front: "/img/a.jpg"
                // becomes url() + "/img/a.jpg", while full URLs pass unchanged. The edits only
                // touch the deep copy.
                if (url.startsWith("/")) {
                    p.addProperty("picurl", req.server.url() + url);
                }
            }
            answer.add("pics", pics);
            return answer.toString();
        });

        // Counts of an item: its listed comments and praises.
        server.jpaas("jmportalnzjk", "infocount", req -> {
            String titleid = str(req.biz, "titleid");
            JsonObject answer = new JsonObject();
            // All counts are strings. Calling praisers here also creates an empty praise entry for
            // an id it has not seen.
            answer.addProperty("commentnum", String.valueOf(comments(req, titleid).size()));
            answer.addProperty("goodnum", String.valueOf(praisers(req, titleid).size()));
            JsonObject article = find(req.store.list("articles"), "titleid", titleid);
            // An unknown titleid still gets an answer, with readnum "0" next to the counted
            // comments and praises.
            answer.addProperty("readnum", article == null ? "0" : str(article, "readnum"));
            return answer.toString();
        });

        // Praise of an item or a comment: once per device.
        server.jpaas("jmportalnzjk", "goodAdd", req -> {
            // The titleid may name an article or a comment. Praise lists for both are kept in the
            // one "praise" object, keyed by that id.
            String titleid = str(req.biz, "titleid");
            String uuid = str(req.biz, "uuid");
            JsonArray praisers = praisers(req, titleid);
            // A uuid already in the list is refused with result "false", and nothing is changed.
            for (JsonElement p : praisers) {
                if (p.getAsString().equals(uuid)) {
                    return result(false, "您已经点过赞了");
                }
            }
            // This adds to the stored array itself, because praisers returns the array held inside
            // the praise object, so the praise persists.
            praisers.add(uuid);
            // When the id belongs to a comment, the comment's stored goodnum is set to the praise
            // count so that listComment shows it. Articles have no goodnum kept; infocount counts
            // their praisers at each call.
            JsonObject comment = find(req.store.list("comments"), "commentid", titleid);
            if (comment != null) {
                comment.addProperty("goodnum", String.valueOf(praisers.size()));
            }
            return result(true, "点赞成功");
        });

        // A comment is listed at once (auto audit); an empty one is refused.
        server.jpaas("jmportalnzjk", "addComment", req -> {
            // Surrounding whitespace is trimmed first, so a comment made only of spaces counts as
            // empty.
            String text = str(req.biz, "context").trim();
            if (text.isEmpty()) {
                return result(false, "评论内容不能为空");
            }
            JsonArray all = req.store.list("comments");
            JsonObject comment = new JsonObject();
            // An id is "c" plus the list length after adding: the third comment gets "c3". No
            // handler in this file removes comments, so these ids do not repeat.
            comment.addProperty("commentid", "c" + (all.size() + 1));
            comment.addProperty("titleid", str(req.biz, "titleid"));
            comment.addProperty("resourceid", str(req.biz, "resourceid"));
            String name = str(req.biz, "lgname");
            comment.addProperty("name", name.isEmpty() ? "匿名用户" : name);
            comment.addProperty("nameimage", "");
            comment.addProperty("clienttype", str(req.biz, "clienttype"));
            comment.addProperty("address", str(req.biz, "address"));
            comment.addProperty("context", text);
            // infotime is epoch milliseconds, stored as a string.
            comment.addProperty("infotime", String.valueOf(System.currentTimeMillis()));
            comment.addProperty("goodnum", "0");
            all.add(comment);
            JsonObject answer = resultObject(true, "评论成功");
            // autoaudit "true" goes with the comment already being in the list.
            answer.addProperty("autoaudit", "true");
            return answer.toString();
        });

        // Comments of an item, newest first, a page at a time after commentid (type "1").
        server.jpaas("jmportalnzjk", "listComment", req -> {
            // comments keeps store order, which is the order of insertion, so walking it from the
            // end gives the newest first.
            JsonArray mine = comments(req, str(req.biz, "titleid"));
            // The page size comes from "page". A missing or non-numeric value falls back to 15.
            int size = parse(str(req.biz, "page"), 15);
            boolean more = "1".equals(str(req.biz, "type"));
            String after = str(req.biz, "commentid");
            // A first page (type other than "1") or an empty commentid starts at the newest
            // comment. Otherwise comments are skipped up to and including the one whose id equals
            // commentid.
            boolean started = !more || after.isEmpty();
            JsonArray page = new JsonArray();
            for (int i = mine.size() - 1; i >= 0 && page.size() < size; i--) {
                JsonObject c = mine.get(i).getAsJsonObject();
                if (!started) {
                    // The matching comment itself is skipped by the continue. Example: comments
                    // c1..c5, type "1", commentid "c4", page "2" gives c3 then c2. If commentid
                    // matches no comment, the page is empty.
                    started = str(c, "commentid").equals(after);
                    continue;
                }
                JsonObject item = c.deepCopy();
                // isgood turns true when the request's uuid is among the comment's praisers. The
                // praisers call also creates an empty praise entry for each listed comment.
                boolean good = false;
                for (JsonElement p : praisers(req, str(c, "commentid"))) {
                    good |= p.getAsString().equals(str(req.biz, "uuid"));
                }
                item.addProperty("isgood", String.valueOf(good));
                page.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("infolist", page);
            return answer.toString();
        });

        // Favourites of a user, of type "1" (light apps) or "2" (info items).
        server.jpaas("jmportalnzjk", "collect", req -> {
            // A favourite is identified by its userId, collectId and type together, and a repeat
            // of the same three is refused.
            if (favourite(req) != null) {
                return result(false, "已收藏");
            }
            JsonObject f = new JsonObject();
            f.addProperty("userId", str(req.biz, "userId"));
            f.addProperty("collectId", str(req.biz, "collectId"));
            f.addProperty("type", str(req.biz, "type"));
            f.addProperty("infoName", str(req.biz, "infoName"));
            req.store.list("favorites").add(f);
            return result(true, "收藏成功");
        });
        server.jpaas("jmportalnzjk", "cancelCollect", req -> {
            JsonObject f = favourite(req);
            if (f == null) {
                return result(false, "未收藏");
            }
            // Removes the stored object that favourite found.
            req.store.list("favorites").remove(f);
            return result(true, "取消收藏成功");
        });
        server.jpaas("jmportalnzjk", "isCollected", req ->
                result(favourite(req) != null, ""));
        server.jpaas("jmportalnzjk", "inquireCollect", req -> {
            JsonArray resources = new JsonArray();
            String type = str(req.biz, "type");
            for (JsonElement e : req.store.list("favorites")) {
                JsonObject f = e.getAsJsonObject();
                if (!str(f, "userId").equals(str(req.biz, "userId")) || !str(f, "type").equals(type)) {
                    continue;
                }
                String id = str(f, "collectId");
                // Type "1" ids are looked up among the apps by appid. Any other type is looked up
                // among the articles by titleid.
                JsonObject known = "1".equals(type) ? find(req.store.list("apps"), "appid", id)
                        : find(req.store.list("articles"), "titleid", id);
                // A favourite whose item is no longer stored still appears, built from its id and
                // infoName alone.
                JsonObject item = known == null ? new JsonObject() : known.deepCopy();
                // Article text and pictures are left out of list entries. They are removed from
                // the copy, so the stored item stays whole.
                item.remove("titlecontent");
                item.remove("pics");
                if ("1".equals(type)) {
                    item.addProperty("appid", id);
                    // The saved infoName fills in the name only when the stored item has none.
                    if (!item.has("appname")) {
                        item.addProperty("appname", str(f, "infoName"));
                    }
                } else {
                    item.addProperty("titleid", id);
                    if (!item.has("titletext")) {
                        item.addProperty("titletext", str(f, "infoName"));
                    }
                }
                resources.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("resources", resources);
            return answer.toString();
        });

        // Collected matters of a user.
        server.jpaas("wdsc", "qcbscck", req -> {
            // Matters are matched on an exact userid and returned as deep copies.
            JsonArray data = new JsonArray();
            for (JsonElement e : req.store.list("matters")) {
                if (str(e.getAsJsonObject(), "userid").equals(str(req.biz, "userid"))) {
                    data.add(e.deepCopy());
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer.toString();
        });

        // Search: hot words, and apps and info items whose name or text holds the keyword.
        server.jpaas("jmportalnzjk", "hotword", req -> {
            JsonObject answer = new JsonObject();
            // Returns the whole stored hot-word list as a copy.
            answer.add("hotwords", req.store.list("hotwords").deepCopy());
            return answer.toString();
        });
        server.jpaas("jmportalnzjk", "search", req -> {
            // An empty or blank keyword gives empty applist and info arrays without scanning the
            // store.
            String keyword = str(req.biz, "keyword").trim();
            JsonArray applist = new JsonArray();
            JsonArray info = new JsonArray();
            if (!keyword.isEmpty()) {
                for (JsonElement e : req.store.list("apps")) {
                    JsonObject app = e.getAsJsonObject();
                    // Matching is a case-sensitive substring test with String.contains.
                    if (str(app, "appname").contains(keyword)) {
                        JsonObject a = new JsonObject();
                        a.addProperty("name", str(app, "appname"));
                        // Store fields are renamed for the search answer, for example appname to
                        // name and iconpath to iconurl.
                        a.addProperty("iconurl", str(app, "iconpath"));
                        a.addProperty("url", str(app, "url"));
                        a.addProperty("fwusertype", str(app, "fwusertype"));
                        applist.add(a);
                    }
                }
                for (JsonElement e : req.store.list("articles")) {
                    JsonObject a = e.getAsJsonObject();
                    if (str(a, "titletext").contains(keyword) || str(a, "titlecontent").contains(keyword)) {
                        JsonObject i = new JsonObject();
                        i.addProperty("infoId", str(a, "titleid"));
                        i.addProperty("resourceId", str(a, "resourceid"));
                        i.addProperty("infotitle", str(a, "titletext"));
                        i.addProperty("titleSubtext", str(a, "titlesubtext"));
                        i.addProperty("time", str(a, "time"));
                        i.addProperty("source", str(a, "source"));
                        i.addProperty("infoType", str(a, "infotype"));
                        i.addProperty("url", str(a, "url"));
                        // iscomment is the number 1, unlike the string fields around it.
                        i.addProperty("iscomment", 1);
                        info.add(i);
                    }
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("applist", applist);
            answer.add("info", info);
            return answer.toString();
        });

        // Statistics: custom events are kept (a light app's key and visit records: JssdkEndpoints).
        server.jpaas("jdaasnzjk", "jdaaszdycollect", req -> record(req, "analytics"));
    }

    /**
     * Appends the request's biz object itself to the named list. It answers with result true and
     * the list's new length, so a fifth record gets count 5. Here result is a JSON boolean, while
     * the result helper sends a string.
     */
    private static String record(StubServer.Req req, String list) {
        JsonArray records = req.store.list(list);
        records.add(req.biz);
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        answer.addProperty("count", records.size());
        return answer.toString();
    }

    /**
     * Returns the first stored favourite whose userId, collectId and type equal the request's, or
     * null. The cancelCollect handler uses the returned object to remove the favourite.
     */
    private static JsonObject favourite(StubServer.Req req) {
        for (JsonElement e : req.store.list("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "userId").equals(str(req.biz, "userId"))
                    && str(f, "collectId").equals(str(req.biz, "collectId"))
                    && str(f, "type").equals(str(req.biz, "type"))) {
                return f;
            }
        }
        return null;
    }

    /**
     * The new array holds the stored comment objects themselves, not copies, which is why
     * listComment deep-copies each one before adding isgood.
     */
    private static JsonArray comments(StubServer.Req req, String titleid) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : req.store.list("comments")) {
            if (str(e.getAsJsonObject(), "titleid").equals(titleid)) {
                mine.add(e);
            }
        }
        return mine;
    }

    /**
     * Returns the array stored for the id inside the store's "praise" object, adding an empty one
     * on first use, so callers' additions persist.
     */
    private static JsonArray praisers(StubServer.Req req, String id) {
        JsonObject praise = req.store.object("praise");
        if (!praise.has(id)) {
            praise.add(id, new JsonArray());
        }
        return praise.getAsJsonArray(id);
    }

    /**
     * Returns the first stored object whose key equals value, compared as strings, or null when
     * none does. The object is the stored one, not a copy.
     */
    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /**
     * Integer.parseInt also throws NumberFormatException for null or empty text, so those cases
     * take the fallback as well.
     */
    private static int parse(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String result(boolean ok, String message) {
        return resultObject(ok, message).toString();
    }

    /**
     * result travels as the string "true" or "false".
     */
    private static JsonObject resultObject(boolean ok, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", String.valueOf(ok));
        answer.addProperty("message", message);
        return answer;
    }

    /**
     * This failure answer carries modecode "404" in place of a result field.
     */
    private static String failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("modecode", "404");
        answer.addProperty("message", message);
        return answer.toString();
    }
}
