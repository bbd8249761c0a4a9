/*
 * Wraps one message string as the body that ILogService.log posts.
 */
package com.lanravio.service.data.bean.request;

public class Log {
    private static final String TAG = "Log";
    public String message;

    public Log(String message) {
        this.message = message;
    }
}
