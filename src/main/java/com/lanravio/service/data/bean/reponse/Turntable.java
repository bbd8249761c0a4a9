package com.lanravio.service.data.bean.reponse;

/**
 * The lucky wheel task: a spin for coins, or one through an in-app purchase.
 */
public class Turntable {
    public int reward;
    public Coin coin;
    public Iap iap;

    public static class Coin {
        public int effect;
        public int turntable;
    }
}
