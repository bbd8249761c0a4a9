package com.lanravio.service.data.bean.reponse;

import java.util.List;

/**
 * The device's coupons by tab (GET v1/couponCode/list), how to get more, and the tab shown first.
 */
public class CouponData {
    public List<CouponTab> couponTabList;
    public CouponGetWay couponGetWay;
    public int defaultIndex;

    public static class CouponTab {
        public String name;
        public List<CouponInfo> couponInfoList;
    }
}
