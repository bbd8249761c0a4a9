package com.lanravio.common.net;

/**
 * The envelope of every backend answer: code 0 is success, msg tells why not, data is the result.
 */
public class BaseBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
