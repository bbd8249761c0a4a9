package com.lanravio.service.data.bean.request;

/**
 * Body of a coupon claim (POST /v1/couponCode/receive).
 */
public class ReceiveCoupon {
}
