/*
 * Holds one search answer split into light-app hits and info hits. Both lists start empty, and the
 * getters return the stored lists themselves, so changes made by a caller show up in the bean.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Search result: matched light apps and matched info items.
 */
public class SearchBean {
    private List<ApplistBean> applist = new ArrayList<>();
    private List<InfoBean> info = new ArrayList<>();

    public List<ApplistBean> getApplist() {
        return applist;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One matched light app; fwusertype is kept as the raw string from the answer.
     */
    public static class ApplistBean {
        private String name;
        private String iconurl;
        private String url;
        private String fwusertype;

        public String getName() {
            return name;
        }

        public String getIconurl() {
            return iconurl;
        }

        public String getUrl() {
            return url;
        }

        public String getFwusertype() {
            return fwusertype;
        }
    }
}
