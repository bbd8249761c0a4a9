/*
 * Mutable offer record; googlePrice is held as text and cycle as an integer.
 */
package com.lanravio.service.data.bean.reponse.welvevia

import java.io.Serializable

data class FunOffer(
    var offerId: String,
    var offerIdForGp: String,
    var iap: String,
    var cycle:Int,
    var googlePrice: String
):Serializable
