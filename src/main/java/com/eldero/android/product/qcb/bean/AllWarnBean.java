/*
 * Holds a response made of a code string, a message string and a list of DataBean records, each of
 * which carries its own list of ClockFwrlsBean entries, so the data nests three levels deep. Every
 * class here is a plain container: each field is private, with a getter that returns the stored
 * value or reference as is and a setter that overwrites it. No method validates, copies or derives
 * anything. Fields that are never set keep Java defaults: null for strings and lists, 0 for
 * numbers and false for booleans. Callers walking getData() and then getClockFwrls() must
 * therefore handle null lists at both levels.
 */
package com.eldero.android.product.qcb.bean;

import java.util.List;

public class AllWarnBean {
    private String code;
    private String message;
    /**
     * Stays null until setData is called; getData hands back this same list object, so changes
     * made through it show up in the bean.
     */
    private List<DataBean> data;
    /**
     * Returns whatever string was last set, or null if setCode was never called; nothing here
     * compares it against any expected value.
     */
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public List<DataBean> getData() {
        return data;
    }
    public void setData(List<DataBean> data) {
        this.data = data;
    }
    /**
     * One record in the data list; the nested ClockFwrlsBean list hangs off each record rather
     * than off the response as a whole.
     */
    public static class DataBean {
        private String iid;
        /**
         * The delFlag string and the deleted boolean further down are separate fields, and setting
         * one leaves the other unchanged, so code that reads one will not see a value written only
         * to the other.
         */
        private String delFlag;
        /**
         * ctime and createTime, like utime and updateTime, are independent longs; no setter copies
         * between them, so each pair can disagree, and an unset one reads 0.
         */
        private long ctime;
        private long createTime;
        private long utime;
        private long updateTime;
        /**
         * ordernum is an int that reads 0 when unset; nothing in this class sorts records by it.
         */
        private int ordernum;
        private String creatorId;
        private String updateUserId;
        private boolean overrideDefaulTime;
        private String username;
        private String title;
        private String pngUrl;
        private String url;
        /**
         * type, times and pushtimes are ints that read 0 when unset, while pusharrytime is kept as
         * a String whose content is never parsed here.
         */
        private int type;
        private String onedata;
        private int times;
        private String mdata;
        private String userid;
        private String ps;
        private String umid;
        private String os;
        private int pushtimes;
        private String pusharrytime;
        private boolean deleted;
        private String itemid;
        private String itemname;
        /**
         * Per-record list of ClockFwrlsBean entries; it is null until setClockFwrls runs, and
         * getClockFwrls returns that same reference.
         */
        private List<ClockFwrlsBean> clockFwrls;

        public String getIid() {
            return iid;
        }

        public void setIid(String iid) {
            this.iid = iid;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public long getCtime() {
            return ctime;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUtime() {
            return utime;
        }

        public void setUtime(long utime) {
            this.utime = utime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(int ordernum) {
            this.ordernum = ordernum;
        }

        public String getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public String getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }

        /**
         * Boolean fields use the is- prefix for their getters, so this flag is read through
         * isOverrideDefaulTime and the deleted flag through isDeleted.
         */
        public boolean isOverrideDefaulTime() {
            return overrideDefaulTime;
        }

        public void setOverrideDefaulTime(boolean overrideDefaulTime) {
            this.overrideDefaulTime = overrideDefaulTime;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public String getPngUrl() {
            return pngUrl;
        }

        public void setPngUrl(String pngUrl) {
            this.pngUrl = pngUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getOnedata() {
            return onedata;
        }

        public void setOnedata(String onedata) {
            this.onedata = onedata;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public String getMdata() {
            return mdata;
        }

        public void setMdata(String mdata) {
            this.mdata = mdata;
        }

        public String getPs() {
            return ps;
        }

        public void setPs(String ps) {
            this.ps = ps;
        }

        public String getUmid() {
            return umid;
        }

        public void setUmid(String umid) {
            this.umid = umid;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public int getPushtimes() {
            return pushtimes;
        }

        public void setPushtimes(int pushtimes) {
            this.pushtimes = pushtimes;
        }

        public String getPusharrytime() {
            return pusharrytime;
        }

        public void setPusharrytime(String pusharrytime) {
            this.pusharrytime = pusharrytime;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        /**
         * Returns the stored list without copying, so adding or removing entries through the
         * result changes this record.
         */
        public List<ClockFwrlsBean> getClockFwrls() {
            return clockFwrls;
        }

        public void setClockFwrls(List<ClockFwrlsBean> clockFwrls) {
            this.clockFwrls = clockFwrls;
        }

        /**
         * Entry nested under a DataBean; it repeats the record's bookkeeping fields (iid, delFlag,
         * the time pairs, ordernum, creator and updater ids) but holds its own values, which are
         * not linked to the parent's.
         */
        public static class ClockFwrlsBean {
            private String iid;
            private String delFlag;
            private long ctime;
            private long createTime;
            private long utime;
            private long updateTime;
            private int ordernum;
            private String creatorId;
            private String updateUserId;
            private boolean overrideDefaulTime;
            private String fwrliid;
            /**
             * Holds a userid of its own; nothing here ties it to the parent DataBean's userid.
             */
            private String userid;
            private int type;
            /**
             * clocktime is a long while clockdate is an int; the two are stored separately and
             * neither is computed from the other.
             */
            private long clocktime;
            private int clockdate;
            private int times;
            /**
             * Kept as a raw String like the parent's pusharrytime; no parsing or splitting happens
             * here.
             */
            private String pusharrytime;
            /**
             * As in DataBean, deleted is independent of the delFlag string above, and each must be
             * set on its own.
             */
            private boolean deleted;

            public String getIid() {
                return iid;
            }

            public void setIid(String iid) {
                this.iid = iid;
            }

            public String getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(String delFlag) {
                this.delFlag = delFlag;
            }

            public long getCtime() {
                return ctime;
            }

            public void setCtime(long ctime) {
                this.ctime = ctime;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getUtime() {
                return utime;
            }

            public void setUtime(long utime) {
                this.utime = utime;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public int getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(int ordernum) {
                this.ordernum = ordernum;
            }

            public String getCreatorId() {
                return creatorId;
            }

            public void setCreatorId(String creatorId) {
                this.creatorId = creatorId;
            }

            public String getUpdateUserId() {
                return updateUserId;
            }

            public void setUpdateUserId(String updateUserId) {
                this.updateUserId = updateUserId;
            }

            public boolean isOverrideDefaulTime() {
                return overrideDefaulTime;
            }

            public void setOverrideDefaulTime(boolean overrideDefaulTime) {
                this.overrideDefaulTime = overrideDefaulTime;
            }

            public String getFwrliid() {
                return fwrliid;
            }

            public void setFwrliid(String fwrliid) {
                this.fwrliid = fwrliid;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public long getClocktime() {
                return clocktime;
            }

            public void setClocktime(long clocktime) {
                this.clocktime = clocktime;
            }

            public int getClockdate() {
                return clockdate;
            }

            public void setClockdate(int clockdate) {
                this.clockdate = clockdate;
            }

            public int getTimes() {
                return times;
            }

            public void setTimes(int times) {
                this.times = times;
            }

            public String getPusharrytime() {
                return pusharrytime;
            }

            public void setPusharrytime(String pusharrytime) {
                this.pusharrytime = pusharrytime;
            }

            public boolean isDeleted() {
                return deleted;
            }

            public void setDeleted(boolean deleted) {
                this.deleted = deleted;
            }
        }
    }
}
