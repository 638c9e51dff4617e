package com.eldero.android.product.qcb.bean;

import java.util.List;

/**
 * The message-subscription states of the user's apps (getsubcriptionstateweb): one row an app,
 * subscriptionState 1 when subscribed, 0 when not.
 */
public class MsgSubscribeBean {

    private List<SubscribeBean> data;

    public List<SubscribeBean> getData() {
        return data;
    }

    public static class SubscribeBean {
        private String appcode;
        private String appName;
        private int subscriptionState;

        public String getAppcode() {
            return appcode;
        }

        public String getAppName() {
            return appName;
        }

        public int getSubscriptionState() {
            return subscriptionState;
        }
    }
}
