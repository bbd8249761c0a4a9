package com.lanravio.service.data.bean.reponse;

import java.util.List;

/**
 * The lucky wheel task: a spin for coins, or one through an in-app purchase. Each wheel lists its
 * prizes as Turntable entries too, each with its count of coins.
 */
public class Turntable {
    public int reward;
    public int count;
    public Coin coin;
    public Iap iap;

    public static class Coin {
        public int effect;
        public List<Turntable> turntable;
    }
}
