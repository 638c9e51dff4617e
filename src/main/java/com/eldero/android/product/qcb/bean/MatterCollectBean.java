/*
 * Holds the collected matters from one service answer, each an id and a display name; getData
 * never returns null.
 */
package com.eldero.android.product.qcb.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Collected matters (government-service items) as the qcbscck service answers them.
 */
public class MatterCollectBean {
    private List<MatterBean> data = new ArrayList<>();

    public List<MatterBean> getData() {
        // A payload without data yields a fresh empty list on every call, so items added to that
        // list are not kept in the bean.
        return data == null ? new ArrayList<>() : data;
    }

    public static class MatterBean {
        private String collectid;
        private String collectname;

        public String getCollectid() {
            return collectid;
        }

        public String getCollectname() {
            return collectname;
        }
    }
}
