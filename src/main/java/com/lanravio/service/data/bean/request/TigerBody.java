/*
 * Holds an int bet, an int line and a token string as a mutable body with a compact toString.
 */
package com.lanravio.service.data.bean.request;

public class TigerBody {
    private static final String TAG = "TigerBody";
    private int bet;
    private int line;
    private String token;

    public TigerBody(int bet, int line, String token) {
        this.bet = bet;
        this.line = line;
        this.token = token;
    }

    public int getBet() {
        return bet;
    }

    public int getLine() {
        return line;
    }

    public String getToken() {
        return token;
    }

    public void setBet(int bet) {
        this.bet = bet;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "bet:" + bet + "-line:" + line + "-token:" + token;
    }
}
