package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

/**
 * A coupon: its id, kind ("pcs" adds pieces, "pct" takes a percentage off), value and the offer
 * type it applies to; checked when chosen.
 */
public class CouponInfo implements Serializable {
    private int id;
    private String type;
    private int value;
    private String offerType;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public String getOfferType() {
        return offerType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
