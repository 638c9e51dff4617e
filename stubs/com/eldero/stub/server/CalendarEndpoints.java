// Part of the server stand-in (see StubServer): the service calendar (fwrl) — reminders submitted,
// listed by month, by day and all, deleted — and the message centre (fwrlxxzx). Reminders live in
// the DataStore list "fwrl": type "1" falls on each day of onedata (comma-joined epoch ms of
// midnights), type "2" on day mdata of every month.
package com.eldero.stub.server;

import static com.eldero.stub.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.UUID;

/**
 * Only static handlers and helpers live here, and the private constructor keeps the class from
 * being instantiated.
 */
final class CalendarEndpoints {

    private CalendarEndpoints() {
    }

    static void register(StubServer server) {
        // A reminder needs userid, title and itemid, plus either type "1" with onedata or type "2"
        // with mdata. Any other type, or a missing date, gives code "500".
        server.jpaas("fwrl", "fwrlsubmit", req -> {
            String userid = str(req.biz, "userid");
            String type = str(req.biz, "type");
            boolean dated = "1".equals(type) && !str(req.biz, "onedata").isEmpty();
            boolean monthly = "2".equals(type) && !str(req.biz, "mdata").isEmpty();
            if (userid.isEmpty() || str(req.biz, "title").isEmpty() || str(req.biz, "itemid").isEmpty() || !(dated || monthly)) {
                return code("500", "参数错误");
            }
            // The whole request is stored as a copy, so any extra fields sent with it are kept and
            // later returned by fwrlhqsy.
            JsonObject reminder = req.biz.deepCopy();
            // iid is a random UUID, the key that fwrldeleteFwrl matches against fwrliid. ctime is
            // the creation time in epoch milliseconds, stored as a number.
            reminder.addProperty("iid", UUID.randomUUID().toString());
            reminder.addProperty("ctime", System.currentTimeMillis());
            req.store.list("fwrl").add(reminder);
            return code("200", "");
        });
        server.jpaas("fwrl", "fwrldeleteFwrl", req -> {
            JsonArray all = req.store.list("fwrl");
            // Only the first reminder with a matching iid is removed, and the handler returns at
            // once.
            for (int i = 0; i < all.size(); i++) {
                if (str(all.get(i).getAsJsonObject(), "iid").equals(str(req.biz, "fwrliid"))) {
                    all.remove(i);
                    return code("200", "");
                }
            }
            return code("500", "提醒不存在");
        });
        // Every reminder of a user, as entered.
        server.jpaas("fwrl", "fwrlhqsy", req -> {
            JsonArray data = new JsonArray();
            for (JsonObject r : of(req.store, str(req.biz, "userid"))) {
                JsonObject copy = r.deepCopy();
                // type is stored as a string but returned here as a number. fwrlsubmit only stores
                // types "1" and "2", so the parse succeeds for reminders it added.
                copy.addProperty("type", Integer.parseInt(str(r, "type")));
                data.add(copy);
            }
            return answer(data);
        });
        // The month of "time" (epoch ms; absent: this month): one entry per reminder and day.
        server.jpaas("fwrl", "fwrlcxbyrl", req -> {
            // Starts at now in the default time zone. Only the year and month are used later, so
            // any millisecond inside a month picks the whole month.
            Calendar month = Calendar.getInstance();
            if (!str(req.biz, "time").isEmpty()) {
                month.setTimeInMillis(Long.parseLong(str(req.biz, "time")));
            }
            JsonArray data = new JsonArray();
            // getActualMaximum gives 28 to 31 for the chosen month, so a monthly reminder with
            // mdata "31" appears only in 31-day months.
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            // The outer loop runs over days, so entries come ordered by day, and within a day in
            // store order. A reminder that falls on several days yields one entry per day.
            for (int day = 1; day <= days; day++) {
                for (JsonObject r : of(req.store, str(req.biz, "userid"))) {
                    if (fallsOn(r, month.get(Calendar.YEAR), month.get(Calendar.MONTH), day)) {
                        data.add(entry(r, day));
                    }
                }
            }
            return answer(data);
        });
        // Today's reminders of a user.
        server.jpaas("fwrl", "qcbtodayfwrl", req -> answer(today(req.store, str(req.biz, "userid"))));
        // Message centre: matters, letters and 不动产 business come from the store's "messageCenter"
        // (absent: none), today's reminders from the calendar.
        server.jpaas("fwrl", "fwrlxxzx", req -> {
            JsonObject center = req.store.object("messageCenter");
            JsonObject data = new JsonObject();
            // A section missing from the message centre gets an empty array for sx and JSON null
            // for jact and bdc.
            data.add("sx", section(center, "sx", new JsonArray()));
            data.add("jact", section(center, "jact", JsonNull.INSTANCE));
            data.add("bdc", section(center, "bdc", JsonNull.INSTANCE));
            JsonObject fwrl = new JsonObject();
            fwrl.addProperty("url", "");
            // The user is looked up by the request's uuid here, whereas the other calendar
            // handlers use userid.
            fwrl.add("data", today(req.store, str(req.biz, "uuid")));
            data.add("fwrl", fwrl);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "200");
            answer.add("data", data);
            return answer.toString();
        });
    }

    /**
     * Uses the current date in the default time zone, and each entry's date is today's day of the
     * month.
     */
    private static JsonArray today(DataStore store, String userid) {
        Calendar now = Calendar.getInstance();
        JsonArray data = new JsonArray();
        for (JsonObject r : of(store, userid)) {
            if (fallsOn(r, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))) {
                data.add(entry(r, now.get(Calendar.DAY_OF_MONTH)));
            }
        }
        return data;
    }

    /**
     * Collects into a new list, but the elements are the stored reminder objects themselves. The
     * scan runs while holding the store's monitor.
     */
    private static java.util.List<JsonObject> of(DataStore store, String userid) {
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.list("fwrl")) {
                if (str(e.getAsJsonObject(), "userid").equals(userid)) {
                    mine.add(e.getAsJsonObject());
                }
            }
        }
        return mine;
    }

    /** month is 0-based, as java.util.Calendar has it. */
    private static boolean fallsOn(JsonObject r, int year, int month, int day) {
        // For type "2", mdata is compared as text with the day number, so "05" never matches day
        // 5. Every type other than "2" is read as a dated reminder.
        if ("2".equals(str(r, "type"))) {
            return String.valueOf(day).equals(str(r, "mdata"));
        }
        Calendar c = Calendar.getInstance();
        // onedata is split on commas and blank parts are skipped. Each stamp is read as epoch
        // milliseconds in the default time zone, and a non-numeric stamp throws
        // NumberFormatException.
        for (String stamp : str(r, "onedata").split(",")) {
            if (stamp.trim().isEmpty()) {
                continue;
            }
            c.setTimeInMillis(Long.parseLong(stamp.trim()));
            if (c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) == month && c.get(Calendar.DAY_OF_MONTH) == day) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the flat entry used by the month and today lists. date is the day of the month as a
     * number, while type stays a string, unlike in fwrlhqsy.
     */
    private static JsonObject entry(JsonObject r, int day) {
        JsonObject e = new JsonObject();
        e.addProperty("iid", str(r, "iid"));
        e.addProperty("date", day);
        e.addProperty("type", str(r, "type"));
        e.addProperty("title", str(r, "title"));
        e.addProperty("itemid", str(r, "itemid"));
        e.addProperty("itemname", str(r, "itemname"));
        e.addProperty("pngUrl", str(r, "pngUrl"));
        e.addProperty("url", str(r, "url"));
        return e;
    }

    /**
     * Builds the url and data pair from the stored section. A section with no data takes the given
     * empty value.
     */
    private static JsonObject section(JsonObject center, String name, JsonElement empty) {
        JsonObject stored = center.has(name) ? center.getAsJsonObject(name) : new JsonObject();
        JsonObject section = new JsonObject();
        section.addProperty("url", str(stored, "url"));
        section.add("data", stored.has("data") ? stored.get("data") : empty);
        return section;
    }

    private static String code(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer.toString();
    }

    /**
     * Success answers always carry code "200" and an empty message.
     */
    private static String answer(JsonArray data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "200");
        answer.addProperty("message", "");
        answer.add("data", data);
        return answer.toString();
    }
}
