package com.lanravio.service.data.bean.reponse;

/**
 * The coins of a day of the daily check-in.
 */
public class CheckinReward {
    public int reward;
}
