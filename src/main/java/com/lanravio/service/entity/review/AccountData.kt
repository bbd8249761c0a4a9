/*
 * Groups avatar, username and two lists; count is supplied by the caller, never computed from the
 * lists.
 */
package com.lanravio.service.entity.review

import java.io.Serializable

data class AccountData(
    val dataType: String,
    val avatar: String,
    val username: String,
    val userDataList: List<ItemData>,
    val itemList: List<AccountOtherDataDetail>,
    val count: Int
):Serializable
