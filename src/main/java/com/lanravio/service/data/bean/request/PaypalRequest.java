/*
 * Holds a PayPal checkout body of amount, offer id and nonce, posted by
 * IPayPalService.getPayPalCheckouts, with an optional embedded view purchase.
 */
package com.lanravio.service.data.bean.request;

public class PaypalRequest {
    private static final String TAG = "PaypalRequest";
    private String offerId;
    private String amount;
    private String nonce;
    /**
     * Set only through setBuyViewRequest; it stays null after construction.
     */
    private BuyViewByCash buyViewRequest;

    public String getAmount() {
        return amount;
    }

    public BuyViewByCash getBuyViewRequest() {
        return buyViewRequest;
    }

    public String getNonce() {
        return nonce;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBuyViewRequest(BuyViewByCash buyViewRequest) {
        this.buyViewRequest = buyViewRequest;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    /**
     * Takes amount before offerId, unlike the field order; all three are strings, so a swapped
     * call still compiles.
     */
    public PaypalRequest(String amount, String offerId, String nonce) {
        this.amount = amount;
        this.offerId = offerId;
        this.nonce = nonce;
    }
}
