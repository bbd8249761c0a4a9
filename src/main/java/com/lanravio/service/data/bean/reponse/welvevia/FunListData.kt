/*
 * Same paging shape as FunAllData, but each entry is a FunItem.
 */
package com.lanravio.service.data.bean.reponse.welvevia

import java.io.Serializable
import java.util.ArrayList

data class FunListData(
    val itemList: ArrayList<FunItem>,
    val totalItems: Int,
    val nextPageUrl: String?
) : Serializable
