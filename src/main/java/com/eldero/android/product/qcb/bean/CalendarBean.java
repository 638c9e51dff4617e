package com.eldero.android.product.qcb.bean;

import java.util.List;

/**
 * Reminders of the service calendar (fwrlcxbyrl for a month, qcbtodayfwrl for today): one entry a
 * reminder on a day of the month, type "1" for a dated reminder, any other for a monthly one.
 */
public class CalendarBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String iid;
        /** Day of the month the reminder falls on. */
        private int date;
        private String type;
        private String title;
        private String itemid;
        private String itemname;
        private String pngUrl;
        private String url;

        public String getIid() {
            return iid;
        }

        public int getDate() {
            return date;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getItemid() {
            return itemid;
        }

        public String getItemname() {
            return itemname;
        }

        public String getPngUrl() {
            return pngUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
