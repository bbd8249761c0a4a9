/*
 * Serializable post record; lockTime is the only var, and width and height may be null.
 */
package com.lanravio.service.data.bean.reponse.welvevia

import java.io.Serializable

data class PostItem(
    val postId:Int,
    val url:String,
    val type: String,
    var lockTime: Double,
    val duration: Double,
    val width: Int?,
    val height: Int?,
    val coins: Int,
):Serializable
