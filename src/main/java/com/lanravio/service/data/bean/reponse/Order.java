package com.lanravio.service.data.bean.reponse;

/**
 * An order of the device (GET v1/orders): the offer bought, the post it is for, its state.
 */
public class Order {
    public String orderId;
    public ViewOffer viewOffer;
    public FeedTask.Media media;
    public int coins;
    public long payTime;
    private String orderStatus;

    public String getOrderStatus() {
        return orderStatus;
    }
}
