package com.lanravio.service.data.bean.request;

/**
 * Body of the report of a card payment (POST /v1/paymentIntent/callback).
 */
public class PaymentCBRequest {
}
