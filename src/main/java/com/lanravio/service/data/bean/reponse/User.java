package com.lanravio.service.data.bean.reponse;

/**
 * The device's account on the backend.
 */
public class User {
    public int coins;
    public boolean is_new;
}
