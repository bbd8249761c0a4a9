/*
 * One page of PostItem entries with a total count; nextPageUrl may be null.
 */
package com.lanravio.service.data.bean.reponse.welvevia

import java.io.Serializable
import java.util.ArrayList

data class FunAllData(
    val itemList: ArrayList<PostItem>,
    val totalItems: Int,
    val nextPageUrl: String?
) : Serializable
