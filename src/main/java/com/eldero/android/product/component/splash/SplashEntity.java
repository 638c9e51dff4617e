/*
 * Holds the splash response that SplashPresenter builds with Gson; a field stays null when its key
 * is absent from the JSON.
 */
package com.eldero.android.product.component.splash;

import java.util.List;

public class SplashEntity {

    /**
     * Compared with the stored splash_flag; a different non-null value replaces the stored flag
     * and the cached picture.
     */
    private String flag;
    private String logintype;
    private String overall;
    private String opengjr;
    /**
     * Only the first entry is used, and its getPic() value is the download address of the splash
     * picture.
     */
    private List<PicsBean> pics;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getLogintype() {
        return logintype;
    }

    public void setLogintype(String logintype) {
        this.logintype = logintype;
    }

    public String getOverall() {
        return overall;
    }

    public void setOverall(String overall) {
        this.overall = overall;
    }

    public String getOpengjr() {
        return opengjr;
    }

    public void setOpengjr(String opengjr) {
        this.opengjr = opengjr;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }
}
