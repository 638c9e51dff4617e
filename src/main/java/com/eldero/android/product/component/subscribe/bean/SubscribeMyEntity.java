package com.eldero.android.product.component.subscribe.bean;

import java.util.List;

/**
 * Gson target of the user's subscriptions response: result "success" carries the list, otherwise
 * message says why.
 */
public class SubscribeMyEntity {

    private String result;
    private String message;
    private List<MySubscribeBean> resource;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<MySubscribeBean> getResource() {
        return resource;
    }

    public void setResource(List<MySubscribeBean> resource) {
        this.resource = resource;
    }
}
