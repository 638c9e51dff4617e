/*
 * An exception that carries a numeric code next to its message. With no message given, the code's
 * decimal text becomes the message.
 */
package com.jalnovia.sec.libciss.framework.exception;

/**
 * Error of the security SDK: a numeric code with its message.
 */
public class CISSException extends Exception {
    private final int code;

    public CISSException(int code) {
        super(String.valueOf(code));
        this.code = code;
    }

    public CISSException(int code, String message) {
        super(message);
        this.code = code;
    }

    public CISSException(int code, Throwable cause) {
        // A cause whose message is null leaves this exception's message null as well.
        super(cause == null ? String.valueOf(code) : cause.getMessage(), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
