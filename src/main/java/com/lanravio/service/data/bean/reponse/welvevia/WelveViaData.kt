/*
 * Holds a list of WelveViaInfo tabs together with an Int defaultIndex.
 */
package com.lanravio.service.data.bean.reponse.welvevia

import java.io.Serializable

data class WelveViaData(
    val defaultIndex: Int,
    val tabInfoList:List<WelveViaInfo>
):Serializable
