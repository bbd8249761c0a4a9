/*
 * Carries a tab name and an index as public fields, set by the constructor with tab first.
 */
package com.lanravio.service.entity;

public class CouponUseEvent {
    public int index;
    public String tab;

    public CouponUseEvent(String tab, int index) {
        this.tab = tab;
        this.index = index;
    }
}
