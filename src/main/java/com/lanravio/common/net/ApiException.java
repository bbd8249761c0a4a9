package com.lanravio.common.net;

/**
 * A backend answer whose code is not 0, with that code and message.
 */
public class ApiException extends RuntimeException {
    private final String code;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
