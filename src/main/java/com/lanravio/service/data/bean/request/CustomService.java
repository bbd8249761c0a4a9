package com.lanravio.service.data.bean.request;

/**
 * Body of a message to the support (POST v1/feedback): its text, the email to answer to (may be
 * empty) and the screen's type (1008 from the lottery's pay-fail popup, else 0).
 */
public class CustomService {
    private final String content;
    private final String email;
    private final int type;

    public CustomService(String content, String email, int type) {
        this.content = content;
        this.email = email;
        this.type = type;
    }
}
