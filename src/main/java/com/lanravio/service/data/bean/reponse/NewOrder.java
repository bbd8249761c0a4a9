package com.lanravio.service.data.bean.reponse;

/**
 * A row of the order list (OrderResponse).
 */
public class NewOrder {
    private String orderId;
    private String price;
    private int buyFollow;
    private int buyLike;
    private int buyView;
    private int buyCoin;
    private int buyComment;
    private String cover;
    private String orderStatus;
    private String link;
    private String buyAgainActionUrl;
    private long payTime;

    public String getOrderId() {
        return orderId;
    }

    public String getPrice() {
        return price;
    }

    public int getBuyFollow() {
        return buyFollow;
    }

    public int getBuyLike() {
        return buyLike;
    }

    public int getBuyView() {
        return buyView;
    }

    public int getBuyCoin() {
        return buyCoin;
    }

    public int getBuyComment() {
        return buyComment;
    }

    public String getCover() {
        return cover;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getLink() {
        return link;
    }

    public String getBuyAgainActionUrl() {
        return buyAgainActionUrl;
    }

    public long getPayTime() {
        return payTime;
    }
}
