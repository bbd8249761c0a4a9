/*
 * Pairs an event name with the chosen CouponInfo in one mutable object. Both are set by the
 * constructor and can be replaced through setters.
 */
package com.lanravio.service.entity;

import com.lanravio.service.data.bean.reponse.CouponInfo;

public class ChooseCouponEvent {

    private String event;
    private CouponInfo couponInfo;


    public ChooseCouponEvent(String event,CouponInfo couponInfo) {
        this.event = event;
        this.couponInfo = couponInfo;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public String getEvent() {
        return event;
    }

    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
