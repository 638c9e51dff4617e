// Stand-in for Umeng push's com.umeng.message.entity.UMessage: a push message from its JSON body.
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public String title;
    public String text;
    public Map<String, String> extra;
    private final JSONObject raw;

    /**
     * Only title, text and extra are read here; the Umeng SDK's UMessage also parses fields such
     * as msg_id and after_open.
     */
    public UMessage(JSONObject raw) {
        this.raw = raw;
        JSONObject body = raw.optJSONObject("body");
        if (body != null) {
            title = body.optString("title", null);
            text = body.optString("text", null);
        }
        JSONObject ex = raw.optJSONObject("extra");
        if (ex != null) {
            extra = new HashMap<>();
            for (Iterator<String> it = ex.keys(); it.hasNext(); ) {
                String key = it.next();
                extra.put(key, ex.optString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}
