package com.lanravio.service.data.bean.reponse;

import java.util.List;

/**
 * The cards of recent orders that the offers tab's ticker shows (GET v1/task/notification).
 */
public class BuyMsgData {
    public List<OrderCard> orderCards;
}
