/*
 * Immutable message built through the nested Builder: callers set a code and a flag, then create
 * copies both into final fields.
 */
package com.tordevia.jnqrcodepay.entity;

/**
 * A message posted on the EventBus to the host app, e.g. flag "start_login".
 */
public class EventMessage<T> {
    private final int code;
    private final String flag;

    private EventMessage(Builder<T> builder) {
        this.code = builder.code;
        this.flag = builder.flag;
    }

    public int getCode() {
        return code;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * Each create call takes the builder's current values, so later setter calls leave messages
     * already created unchanged. The code stays 0 when setCode is never called.
     */
    public static class Builder<T> {
        private int code;
        private String flag;

        public Builder<T> setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder<T> setFlag(String flag) {
            this.flag = flag;
            return this;
        }

        public EventMessage<T> create() {
            return new EventMessage<>(this);
        }
    }
}
