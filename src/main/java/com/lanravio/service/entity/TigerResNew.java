package com.lanravio.service.entity;

import java.util.List;

/**
 * Result of one slot roll (POST v1/slot/machine/roll), sent bare rather than in a BaseBean: the
 * symbols the reels stop on, the winning lines and the balance after the roll.
 */
public class TigerResNew {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /** Symbols of each reel, top to bottom ("K", "Q", "J", "10", "9", "F", "W"). */
        private List<List<String>> icons;
        private List<LuckyLine> luckyLines;
        private int totalAwards;
        private boolean bigAwards;
        private boolean bigWin;
        /** Grid positions (reel * 3 + row) of the free-spin symbols that won free spins. */
        private List<Integer> freeSpinIndexes;
        private int freeTimes;
        private int coins;

        public List<List<String>> getIcons() {
            return icons;
        }

        public List<LuckyLine> getLuckyLines() {
            return luckyLines;
        }

        public int getTotalAwards() {
            return totalAwards;
        }

        public boolean getBigAwards() {
            return bigAwards;
        }

        public boolean getBigWin() {
            return bigWin;
        }

        public List<Integer> getFreeSpinIndexes() {
            return freeSpinIndexes;
        }

        public int getFreeTimes() {
            return freeTimes;
        }

        public int getCoins() {
            return coins;
        }
    }

    public static class LuckyLine {
        /** Pay line, counted from 0. */
        private int lineNum;
        private int awards;

        public int getLineNum() {
            return lineNum;
        }

        public int getAwards() {
            return awards;
        }
    }
}
