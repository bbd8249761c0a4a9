package com.lanravio.service.data.bean.request;

/**
 * Body of a coupon claim (POST /v1/couponCode/receive): the id of the coupon to receive.
 */
public class ReceiveCoupon {
    public int couponId;

    public ReceiveCoupon(int couponId) {
        this.couponId = couponId;
    }
}
