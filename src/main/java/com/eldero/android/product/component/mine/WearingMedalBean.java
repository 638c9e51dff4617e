package com.eldero.android.product.component.mine;

/**
 * A medal the user wears, shown in the user row of the mine page.
 */
public class WearingMedalBean {

    private String medalid;
    private String medalname;
    private String medalicon;

    public String getMedalid() {
        return medalid;
    }

    public void setMedalid(String medalid) {
        this.medalid = medalid;
    }

    public String getMedalname() {
        return medalname;
    }

    public void setMedalname(String medalname) {
        this.medalname = medalname;
    }

    public String getMedalicon() {
        return medalicon;
    }

    public void setMedalicon(String medalicon) {
        this.medalicon = medalicon;
    }
}
