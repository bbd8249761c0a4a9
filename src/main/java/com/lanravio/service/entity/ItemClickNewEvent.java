package com.lanravio.service.entity;

import com.lanravio.service.data.bean.reponse.Offer;

import java.util.List;

public class ItemClickNewEvent {
    public Offer orderItem;
    public String type;
    public List<Offer> offerList;

    public ItemClickNewEvent(Offer orderItem, String type, List<Offer> offerList) {
        this.orderItem = orderItem;
        this.type = type;
        this.offerList = offerList;
    }
}
