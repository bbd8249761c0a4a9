/*
 * Carries a parent and a child page index, plus an optional event name, as one mutable event
 * object.
 */
package com.lanravio.service.entity;

public class ChangePageEvent {

    private static final String TAG = ChangePageEvent.class.getSimpleName();

    private int parentChangeTo;
    private int childChangeTo;
    private String event;

    /**
     * Leaves event null; use the three-argument form when a name is needed.
     */
    public ChangePageEvent(int changeTo, int childChangeTo) {
        this.parentChangeTo = changeTo;
        this.childChangeTo = childChangeTo;
    }

    /**
     * The first parameter is stored as parentChangeTo, the same as in the two-argument
     * constructor.
     */
    public ChangePageEvent(int changeTo, int childChangeTo, String event) {
        this.parentChangeTo = changeTo;
        this.childChangeTo = childChangeTo;
        this.event = event;
    }

    public int getChildChangeTo() {
        return childChangeTo;
    }

    public String getEvent() {
        return event;
    }

    public int getParentChangeTo() {
        return parentChangeTo;
    }

    public void setChildChangeTo(int childChangeTo) {
        this.childChangeTo = childChangeTo;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setParentChangeTo(int parentChangeTo) {
        this.parentChangeTo = parentChangeTo;
    }
}
