/*
 * Models a paged result: the outer object holds a resut flag and one DataBean, the DataBean holds
 * page counters and a list of ListBean items, and each ListBean carries a long set of descriptive,
 * channel and grouping fields for one item. All three classes are plain containers whose getters
 * return stored values or references unchanged and whose setters overwrite them, with no checks
 * and no derived values. Unset fields keep Java defaults: null for strings, lists and the nested
 * DataBean, 0 for numbers and false for booleans. Callers therefore need to guard getData() and
 * getList() against null before reading page counts or items.
 */
package com.eldero.android.product.qcb.bean;

import java.util.List;

public class MySubscribeEntity {

    /**
     * Null until setData runs, so calling getData().getList() on a bean that never received data
     * throws NullPointerException.
     */
    private DataBean data;
    /**
     * Read through isResut; it defaults to false, so a bean that was never filled looks the same
     * as one whose flag was set to false.
     */
    private boolean resut;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isResut() {
        return resut;
    }

    public void setResut(boolean resut) {
        this.resut = resut;
    }

    /**
     * Page container; the four counters are stored as given and never cross-checked against each
     * other or against the list.
     */
    public static class DataBean {

        private int pageNo;
        private int totalCount;
        private int pageSize;
        /**
         * totalPage is not computed here: with totalCount 45 and pageSize 20 a division would give
         * 3, but the bean keeps whatever totalPage was set, or 0 if none was.
         */
        private int totalPage;
        /**
         * Items of the current page; the size of this list is not tied to pageSize, and getList
         * returns the same reference, not a copy.
         */
        private List<ListBean> list;


        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One listed item; several of its fields come in parallel forms, and a change to one form
         * never updates the other.
         */
        public static class ListBean {

            /**
             * iid here is an int, unlike the String iid in the other beans of this package, and
             * reads 0 when unset.
             */
            private int iid;
            private String delFlag;
            private String name;
            private String ename;
            private String keyValue;
            private String userId;
            private String userName;
            /**
             * Each channel string (android, ios, wechat, dingding, pc, wap, qyWeChat) has its own
             * field and setter, separate from the single trench field declared further down; no
             * method combines them or chooses among them.
             */
            private String androidTrench;
            private String iosTrench;
            private String wechatTrench;
            private String dingdingTrench;
            private String pcTrench;
            private String wapTrench;
            private String qyWeChatTrench;
            /**
             * isIssue is an int, not a boolean, and is read through getIsIssue; it is kept apart
             * from appIssueState and from the issueTime string.
             */
            private int isIssue;
            private long createTime;
            /**
             * issueTime is held as a String while createTime and updateTime are longs, so a caller
             * has to convert before comparing them.
             */
            private String issueTime;
            private String createUser;
            /**
             * ziptype (String) and zipType (int) differ only in the case of one letter; getZiptype
             * and getZipType read different fields, so calling the wrong accessor quietly returns
             * the other value.
             */
            private String ziptype;
            private int zipType;
            private int ping;
            private String trench;
            private String groupId;
            private String secret;
            private long updateTime;
            private String versionNum;
            /**
             * isHot and isRecommend are ints read through getIsHot and getIsRecommend, not through
             * is-style boolean getters.
             */
            private int isHot;
            private String groupName;
            private int ordernum;
            private String appType;
            private String appTypeName;
            private int isRecommend;
            /**
             * usernum is held as a String, so no numeric check or conversion happens on it here.
             */
            private String usernum;
            private String uid;
            /**
             * ctime/createTime and utime/updateTime are independent longs; each pair is set
             * separately and may disagree.
             */
            private long ctime;
            private long utime;
            private String creatorId;
            private String updateUserId;
            private boolean overrideDefaulTime;
            private int languageType;
            private String spec;
            private String appid;
            private String iconUrl;//icon图标
            private String bgpicpath;
            private String cardsource;
            private String cardservice;
            private int appIssueState;
            private String appIssueUrl;
            /**
             * Despite its is- prefix, isNeedUserInfo is a String read through getIsNeedUserInfo,
             * so callers compare its text rather than test a boolean.
             */
            private String isNeedUserInfo;
            private String appNum;
            private String maintain;
            /**
             * deleted is a boolean held apart from the delFlag string declared near the top of
             * this class.
             */
            private boolean deleted;
            /**
             * appGroupNum is a String, while appGroupNum1, appGroupNum2 and appGroupNum3 are
             * separate ints; none of them is derived from the others.
             */
            private String appGroupNum;
            private String appTypeNum;
            private String appGroupName;
            private int appGroupNum1;
            private int appGroupNum2;
            private int appGroupNum3;
            private String fwusertype;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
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

            /**
             * Returns the int iid; 0 can mean either a real 0 or a value never set, since a
             * primitive cannot be null.
             */
            public int getIid() {
                return iid;
            }

            public void setIid(int iid) {
                this.iid = iid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getEname() {
                return ename;
            }

            public void setEname(String ename) {
                this.ename = ename;
            }

            public String getKeyValue() {
                return keyValue;
            }

            public void setKeyValue(String keyValue) {
                this.keyValue = keyValue;
            }

            public String getSecret() {
                return secret;
            }

            public void setSecret(String secret) {
                this.secret = secret;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getIsIssue() {
                return isIssue;
            }

            public void setIsIssue(int isIssue) {
                this.isIssue = isIssue;
            }

            public String getAppIssueUrl() {
                return appIssueUrl;
            }

            public void setAppIssueUrl(String appIssueUrl) {
                this.appIssueUrl = appIssueUrl;
            }

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public String getAppType() {
                return appType;
            }

            public void setAppType(String appType) {
                this.appType = appType;
            }

            public String getAppTypeName() {
                return appTypeName;
            }

            public void setAppTypeName(String appTypeName) {
                this.appTypeName = appTypeName;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public int getLanguageType() {
                return languageType;
            }

            public void setLanguageType(int languageType) {
                this.languageType = languageType;
            }

            public String getVersionNum() {
                return versionNum;
            }

            public void setVersionNum(String versionNum) {
                this.versionNum = versionNum;
            }

            public String getIssueTime() {
                return issueTime;
            }

            public void setIssueTime(String issueTime) {
                this.issueTime = issueTime;
            }

            public String getAndroidTrench() {
                return androidTrench;
            }

            public void setAndroidTrench(String androidTrench) {
                this.androidTrench = androidTrench;
            }

            public String getIosTrench() {
                return iosTrench;
            }

            public void setIosTrench(String iosTrench) {
                this.iosTrench = iosTrench;
            }

            public String getWechatTrench() {
                return wechatTrench;
            }

            public void setWechatTrench(String wechatTrench) {
                this.wechatTrench = wechatTrench;
            }

            public String getDingdingTrench() {
                return dingdingTrench;
            }

            public void setDingdingTrench(String dingdingTrench) {
                this.dingdingTrench = dingdingTrench;
            }

            public String getQyWeChatTrench() {
                return qyWeChatTrench;
            }

            public void setQyWeChatTrench(String qyWeChatTrench) {
                this.qyWeChatTrench = qyWeChatTrench;
            }

            public String getPcTrench() {
                return pcTrench;
            }

            public void setPcTrench(String pcTrench) {
                this.pcTrench = pcTrench;
            }

            public String getWapTrench() {
                return wapTrench;
            }

            public void setWapTrench(String wapTrench) {
                this.wapTrench = wapTrench;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            /**
             * Reads the int zipType, not the String ziptype that getZiptype further down returns.
             */
            public int getZipType() {
                return zipType;
            }

            public void setZipType(int zipType) {
                this.zipType = zipType;
            }

            public int getAppIssueState() {
                return appIssueState;
            }

            public void setAppIssueState(int appIssueState) {
                this.appIssueState = appIssueState;
            }

            public int getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(int isRecommend) {
                this.isRecommend = isRecommend;
            }

            public int getIsHot() {
                return isHot;
            }

            public void setIsHot(int isHot) {
                this.isHot = isHot;
            }

            public String getIsNeedUserInfo() {
                return isNeedUserInfo;
            }

            public void setIsNeedUserInfo(String isNeedUserInfo) {
                this.isNeedUserInfo = isNeedUserInfo;
            }

            public String getUsernum() {
                return usernum;
            }

            public void setUsernum(String usernum) {
                this.usernum = usernum;
            }

            public String getCardsource() {
                return cardsource;
            }

            public void setCardsource(String cardsource) {
                this.cardsource = cardsource;
            }

            public String getCardservice() {
                return cardservice;
            }

            public void setCardservice(String cardservice) {
                this.cardservice = cardservice;
            }

            public String getBgpicpath() {
                return bgpicpath;
            }

            public void setBgpicpath(String bgpicpath) {
                this.bgpicpath = bgpicpath;
            }

            public String getAppNum() {
                return appNum;
            }

            public void setAppNum(String appNum) {
                this.appNum = appNum;
            }

            public String getAppGroupNum() {
                return appGroupNum;
            }

            public void setAppGroupNum(String appGroupNum) {
                this.appGroupNum = appGroupNum;
            }

            public String getAppTypeNum() {
                return appTypeNum;
            }

            public void setAppTypeNum(String appTypeNum) {
                this.appTypeNum = appTypeNum;
            }

            public String getAppGroupName() {
                return appGroupName;
            }

            public void setAppGroupName(String appGroupName) {
                this.appGroupName = appGroupName;
            }

            public int getAppGroupNum2() {
                return appGroupNum2;
            }

            public void setAppGroupNum2(int appGroupNum2) {
                this.appGroupNum2 = appGroupNum2;
            }

            public int getAppGroupNum3() {
                return appGroupNum3;
            }

            public void setAppGroupNum3(int appGroupNum3) {
                this.appGroupNum3 = appGroupNum3;
            }

            public int getAppGroupNum1() {
                return appGroupNum1;
            }

            public void setAppGroupNum1(int appGroupNum1) {
                this.appGroupNum1 = appGroupNum1;
            }

            /**
             * Reads the String ziptype; getZipType above reads the int field with the
             * near-identical name.
             */
            public String getZiptype() {
                return ziptype;
            }

            public void setZiptype(String ziptype) {
                this.ziptype = ziptype;
            }

            /**
             * Generic trench field, separate from the per-channel fields such as androidTrench and
             * not filled from them.
             */
            public String getTrench() {
                return trench;
            }

            public void setTrench(String trench) {
                this.trench = trench;
            }

            public int getPing() {
                return ping;
            }

            public void setPing(int ping) {
                this.ping = ping;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getSpec() {
                return spec;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public String getMaintain() {
                return maintain;
            }

            public void setMaintain(String maintain) {
                this.maintain = maintain;
            }

            /**
             * Boolean accessor for deleted; the delFlag string is read through getDelFlag and is
             * not kept in step with this flag.
             */
            public boolean isDeleted() {
                return deleted;
            }

            public void setDeleted(boolean deleted) {
                this.deleted = deleted;
            }

            public String getFwusertype() {
                return fwusertype;
            }

            public void setFwusertype(String fwusertype) {
                this.fwusertype = fwusertype;
            }
        }
    }
}
