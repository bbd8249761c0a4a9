package com.lanravio.service.data.bean.reponse;

/**
 * An offer shown once the user has done taskCount tasks.
 */
public class LowLimitOffer extends Offer {
    private int taskCount;

    public int getTaskCount() {
        return taskCount;
    }
}
