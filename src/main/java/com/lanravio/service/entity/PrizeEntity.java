package com.lanravio.service.entity;

/**
 * One slot of the 3x3 lottery board: its place (0-8, row by row) and the text it shows.
 */
public class PrizeEntity {
    public int slot;
    public String text;

    public PrizeEntity(int slot, String text) {
        this.slot = slot;
        this.text = text;
    }
}
