package com.lanravio.service.data.bean.reponse;

/**
 * The lucky wheel's state (GET v1/task/turntableState): which spin ("coin", "iap") and whether it is "on".
 */
public class TurnTableState {
    public String type;
    public String state;
}
