/*
 * Bundles a page name with DataItem banners and the ReviewVipOffer entries to show.
 */
package com.lanravio.service.entity

import com.lanravio.service.data.bean.reponse.ReviewVipOffer
import java.io.Serializable

data class PaymentPage(
    val name: String,
    val bannerList: List<DataItem>,
    val showOffers: List<ReviewVipOffer>
) : Serializable
