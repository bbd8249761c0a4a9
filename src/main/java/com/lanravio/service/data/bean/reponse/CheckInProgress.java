package com.lanravio.service.data.bean.reponse;

/**
 * The daily check-in progress (v1/task/daily_check_in/progress).
 */
public class CheckInProgress {
    /** The days checked in of this round of total days. */
    public int days;
    public int total;
}
