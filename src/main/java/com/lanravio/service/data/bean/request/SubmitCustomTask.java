package com.lanravio.service.data.bean.request;

/**
 * Body of a finished custom task (POST /v1/task/customTask/finished).
 */
public class SubmitCustomTask {
    public String id;

    public SubmitCustomTask(String id) {
        this.id = id;
    }
}
