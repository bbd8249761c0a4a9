package com.lanravio.service.data.bean.request;

/**
 * Body of a coin pack bought in the store (POST /v1/googleplay/coin).
 */
public class GPCoins {
}
