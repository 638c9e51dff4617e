package com.eldero.android.product.component.infolist;

import java.util.List;

/**
 * One resource's block of an info-list response: its flag, the count of new items and the items.
 */
public class InfoListEntity {

    private String flag;
    private String infonum;
    private List<InfoBean> info;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getInfonum() {
        return infonum;
    }

    public void setInfonum(String infonum) {
        this.infonum = infonum;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }
}
