package com.lanravio.service.data.bean.reponse;

/**
 * The daily check-in progress (v1/task/daily_check_in/progress).
 */
public class CheckInProgress {
}
