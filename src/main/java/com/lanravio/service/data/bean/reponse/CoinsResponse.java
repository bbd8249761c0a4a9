package com.lanravio.service.data.bean.reponse;

/**
 * The coin balance (GET v1/coins).
 */
public class CoinsResponse {
    public int coins;
}
