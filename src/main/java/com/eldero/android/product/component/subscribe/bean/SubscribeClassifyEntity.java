package com.eldero.android.product.component.subscribe.bean;

import java.util.List;

/**
 * Gson target of the subscription categories response; flag versions the category set.
 */
public class SubscribeClassifyEntity {

    private String flag;
    private List<SubscribeClassifyBean> classes;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<SubscribeClassifyBean> getClasses() {
        return classes;
    }

    public void setClasses(List<SubscribeClassifyBean> classes) {
        this.classes = classes;
    }
}
