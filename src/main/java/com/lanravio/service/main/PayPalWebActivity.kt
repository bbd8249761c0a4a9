package com.lanravio.service.main

/**
 * The PayPal payment page (the "url" extra, signed by the caller) inside the app. Leaving it with
 * back ends it with result 1011, which the lottery reads as a payment that did not go through; a
 * payment made on the page reaches the app through the settings it reloads on return.
 */
class PayPalWebActivity : WebActivity() {
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        setResult(1011)
        super.onBackPressed()
    }
}
