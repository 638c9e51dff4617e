/*
 * Plain data holder for one app's message subscription setting. The full constructor fills all
 * five fields at once; the empty one leaves every field null so they can be set one by one. No
 * setter checks its value, so subscriptionState can hold any string or null. The id is a boxed
 * Long and stays null until it is assigned.
 */
package com.eldero.android.product.component.message.setting;

/**
 * Message subscription switch of one app (subscriptionState "1" on, "0" off), cached in table "msgsetting".
 */
public class MsgSetting {

    private Long id;
    private String appcode;
    private String appName;
    private String description;
    private String subscriptionState;

    public MsgSetting(Long id, String appcode, String appName, String description, String subscriptionState) {
        this.id = id;
        this.appcode = appcode;
        this.appName = appName;
        this.description = description;
        this.subscriptionState = subscriptionState;
    }

    public MsgSetting() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }

    public void setSubscriptionState(String subscriptionState) {
        this.subscriptionState = subscriptionState;
    }

}
