package com.lanravio.service.entity.live

import java.io.Serializable

//  主播列表页
data class AnchorListBean(
        val itemList: List<AnchorItem>,
        val totalItems: Int,
        val nextPageUrl: String
) : Serializable
