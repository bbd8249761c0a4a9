/*
 * Serializable gift record with coin price, icon and media URLs.
 */
package com.lanravio.service.entity.live

import java.io.Serializable

/**
 * Only MP4Locacl can be reassigned.
 */
data class MockGift(
        val name: String,
        val offerId: String,
        val coins: Int,//理论话费积分 转换数值
        val iconUrl: String,
        val url: String,
        var MP4Locacl: String//本地地址
) : Serializable
