package com.lanravio.service.data.bean.reponse;

import java.util.List;

/**
 * A page of the order list: its rows, their total and the path of the next page.
 */
public class OrderResponse {
    public List<NewOrder> itemList;
    public int totalItems;
    public String nextPageUrl;
}
