/*
 * Unchecked error that carries an HTTP status or UNKNOWN; from() turns any failure of a request
 * into one, keeping an existing ApiException as it is.
 */
package com.eldero.android.complat.http.exception;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * A failed request: the HTTP status, or -1 when no answer came.
 */
public class ApiException extends RuntimeException {

    public static final int UNKNOWN = -1;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ApiException from(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            return new ApiException(((HttpException) e).code(), e.getMessage());
        }
        // Example: an I/O error with message "timeout" becomes code -1 with the network-failure
        // prefix before "timeout", while a Retrofit 404 keeps 404. An error without a message uses
        // its class name instead.
        String msg = e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
        if (e instanceof IOException) {
            msg = "网络连接失败: " + msg;
        }
        return new ApiException(UNKNOWN, msg);
    }
}
