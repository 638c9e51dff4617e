/*
 * Pairs a flag string with a list of SubscribeInfoBean under resource; the list stays null until
 * setResource is called.
 */
package com.eldero.android.product.component.subscribe.bean;

import java.util.List;

public class SubscribeEntity {

    private String flag;
    private List<SubscribeInfoBean> resource;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<SubscribeInfoBean> getResource() {
        return resource;
    }

    public void setResource(List<SubscribeInfoBean> resource) {
        this.resource = resource;
    }
}
