/*
 * Links a cover string to a list of DataItem entries.
 */
package com.lanravio.service.entity

import java.io.Serializable

data class PostItemInfo(
    val cover: String,
    val postDataList: List<DataItem>
) : Serializable
