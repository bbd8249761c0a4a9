/*
 * Serializable anchor record; only ifSubscribe can change after construction.
 */
package com.lanravio.service.data.bean.reponse.welvevia

import java.io.Serializable

data class AnchorInfo(
    val anchorId:Int,
    val name:String,
    val avatar:String,
    var ifSubscribe: Boolean
):Serializable
