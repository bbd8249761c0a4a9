/*
 * Pairs a Contributor.Data item with an int type as one mutable event object. Both are set by the
 * constructor and can be replaced through setters.
 */
package com.lanravio.service.entity;

import com.lanravio.service.data.bean.reponse.Contributor;

public class ConEvent {
    private static final String TAG = ConEvent.class.getSimpleName();

    private Contributor.Data data;
    private int type;

    public ConEvent(Contributor.Data data, int type) {
        this.data = data;
        this.type = type;
    }

    public Contributor.Data getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(Contributor.Data data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }
}
