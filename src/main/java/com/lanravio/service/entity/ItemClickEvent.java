package com.lanravio.service.entity;

import com.lanravio.service.data.OrderItem;

public class ItemClickEvent {
    public OrderItem orderItem;
    public String tab;

    public ItemClickEvent(OrderItem orderItem, String tab) {
        this.orderItem = orderItem;
        this.tab = tab;
    }
}
