package com.lanravio.service.data.bean.reponse;

/**
 * The contributor leaderboard (v1/leaderboard/contributor, sent bare).
 */
public class Contributor {

    public static class Data {
    }
}
