package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;
import java.util.List;

/**
 * How to get coupons: a title and its ways.
 */
public class CouponGetWay implements Serializable {
    public String title;
    public List<String> wayList;
}
