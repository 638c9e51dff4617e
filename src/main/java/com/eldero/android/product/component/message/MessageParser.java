/*
 * Turns server JSON into Message objects for the two lists, marking user messages "u" and system
 * messages "m" so they match the Mark filters used when caching. Any parse error is caught and
 * printed, and the method returns whatever was built before the error, so callers get an empty or
 * partial list, never null. Missing string fields become empty strings.
 */
package com.eldero.android.product.component.message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageParser {

    public List<Message> parserUserMsg(String json) {
        List<Message> infos = new ArrayList<>();
        try {
            JSONObject jsonObj = new JSONObject(json);
            // A response without success set to true yields an empty list, which MessagePresenter
            // treats as an error on refresh.
            if (jsonObj.optBoolean("success", false)) {
                JSONArray pageList = jsonObj.optJSONArray("data");
                // A missing data array throws here; the exception is caught below and the empty
                // list is returned.
                for (int i = 0; i < pageList.length(); i++) {
                    Message info = new Message();
                    JSONObject message = new JSONObject(pageList.get(i).toString());
                    info.setMark("u");
                    info.setMsgId(message.optString("iid", ""));
                    info.setMsgType(message.optString("msgType", ""));
                    info.setMsgTitle(message.optString("title", ""));
                    info.setMsgContent(message.optString("content", ""));
                    info.setSendTime(message.optString("sendTime", ""));
                    // A missing pushType defaults to 1, which MessageListAdapter treats as not
                    // swipeable for delete.
                    info.setPushType(message.optInt("pushType", 1));
                    info.setUrl(message.optString("url",""));
                    infos.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infos;
    }

    public List<Message> parserSystemMsg(String json) {
        List<Message> infos = new ArrayList<>();
        try {
            JSONObject jsonobj = new JSONObject(json);
            JSONArray pageList = jsonobj.optJSONArray("resource");
            // System messages arrive grouped: each resource entry holds its own resourcetitle
            // array, and all groups are flattened into one list in order, so groups of 3 and 2
            // titles give 5 messages.
            for (int i = 0; i < pageList.length(); i++) {
                JSONArray pagelistOne = new JSONObject(pageList.get(i).toString()).optJSONArray("resourcetitle");
                for (int j = 0; j < pagelistOne.length(); j++) {
                    Message info = new Message();
                    JSONObject message = new JSONObject(pagelistOne.get(j).toString());
                    info.setMark("m");
                    info.setMsgId(message.optString("titleid", ""));
                    info.setMsgTitle(message.optString("titletext", ""));
                    info.setMsgContent(message.optString("titlesubtext", ""));
                    // time is what the system row displays, while sendtime is kept separately in
                    // the SendTime field that the cache is ordered by.
                    info.setTime(message.optString("time", ""));
                    info.setSendTime(message.optString("sendtime", ""));
                    info.setSource(message.optString("source", ""));
                    info.setUrl(message.optString("url",""));
                    infos.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infos;
    }

}
