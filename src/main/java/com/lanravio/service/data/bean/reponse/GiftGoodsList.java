package com.lanravio.service.data.bean.reponse;

import java.util.List;

/**
 * The goods of a gift pack dialog (GET v1/dialog/info).
 */
public class GiftGoodsList {
    public String title;
    public long limitTime;
    public List<GiftGood> goodsList;
}
