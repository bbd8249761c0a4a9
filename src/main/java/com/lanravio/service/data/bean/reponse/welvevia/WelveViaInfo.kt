/*
 * Describes one tab by its name, apiUrl and type, all non-null strings.
 */
package com.lanravio.service.data.bean.reponse.welvevia

import java.io.Serializable

data class WelveViaInfo(
    val name:String,
    val apiUrl: String,
    val type: String
):Serializable
