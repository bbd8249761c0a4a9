package com.lanravio.service.data.bean.reponse;

import java.util.List;

/**
 * The coupons that can and cannot be used on an offer (GET v1/couponCode/useList).
 */
public class CouponChooseData {
    public List<CouponInfo> canUseList;
    public List<CouponInfo> notUseList;
    public CouponGetWay couponGetWay;
}
