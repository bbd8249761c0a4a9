/*
 * Carries a payment order in which env and offerId always come from a constructor. Currency, the
 * embedded view purchase, data and signature come from wider constructors or setters, and
 * anchorId, couponId and email come only from setters. IBuyService.createPaymentIntent and both
 * IGPService callbacks post it as a JSON body, and it also supports Java serialization.
 */
package com.lanravio.service.data.bean.request;

import java.io.Serializable;

public class PaymentRequest implements Serializable {
    private static final String TAG = "PaymentRequest";
    /**
     * A fixed value keeps serialized instances readable after compatible field changes, instead of
     * relying on a UID computed from the class shape.
     */
    private static final long serialVersionUID = 4574983788807363620L;
    private String offerId;
    private String currency;
    private String env;
    /**
     * This and couponId are set by no constructor, so they stay 0 and are sent as 0 unless their
     * setters are called.
     */
    private int anchorId;
    /**
     * Its accessors are named getBuyViewRequest and setBuyViewRequest, not after the field. Java
     * serialization needs BuyViewByCash to be serializable too.
     */
    private BuyViewByCash viewRequest;

    private int couponId;
    private String data;
    private String signature;
    private String email;

    /**
     * Minimal form: currency, viewRequest, data, signature and email stay null.
     */
    public PaymentRequest(String env, String offerId) {
        this.env = env;
        this.offerId = offerId;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public BuyViewByCash getBuyViewRequest() {
        return viewRequest;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getData() {
        return data;
    }

    public String getEmail() {
        return email;
    }

    public String getEnv() {
        return env;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getSignature() {
        return signature;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public void setBuyViewRequest(BuyViewByCash buyViewRequest) {
        this.viewRequest = buyViewRequest;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public PaymentRequest(String env, String offerId, String currency) {
        this.env = env;
        this.offerId = offerId;
        this.currency = currency;
    }

    public PaymentRequest(String env, String offerId, BuyViewByCash viewRequest) {
        this.env = env;
        this.offerId = offerId;
        this.viewRequest = viewRequest;
    }

    public PaymentRequest(String env, String offerId, String currency, BuyViewByCash viewRequest) {
        this.env = env;
        this.offerId = offerId;
        this.currency = currency;
        this.viewRequest = viewRequest;
    }

    /**
     * Every argument after env and offerId is a String except viewRequest, so data and signature
     * can be swapped without any compiler error.
     */
    public PaymentRequest(String env, String offerId, String currency, BuyViewByCash viewRequest, String data, String signature) {
        this.env = env;
        this.offerId = offerId;
        this.currency = currency;
        this.viewRequest = viewRequest;
        this.data = data;
        this.signature = signature;
    }
}
