package com.lanravio.service.data.bean.reponse;

/**
 * The outcome of a spin (POST v1/task/turntable): the slot it stops at and what it won.
 */
public class TurnTableResult {
    public int index;
    public String description;
}
