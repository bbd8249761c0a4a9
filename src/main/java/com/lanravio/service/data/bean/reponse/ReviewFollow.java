package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

/**
 * Part of the review settings pages (entity.AnalysePage, entity.PaymentPage), which are serialized.
 * One follower or following of the analysed account.
 */
public class ReviewFollow implements Serializable {
    public String username;
    public String fullName;
    public String avatar;
}
