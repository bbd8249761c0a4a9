package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

/**
 * Part of the review settings pages (entity.AnalysePage, entity.PaymentPage), which are serialized.
 */
public class ReviewFollow implements Serializable {
}
