/*
 * Bundles an optional anchor, two optional posts and a non-null thirdTabApiUrl.
 */
package com.lanravio.service.data.bean.reponse.welvevia

import java.io.Serializable

data class FunItem(
    val anchorInfo: AnchorInfo?,
    val firstPostInfo: PostItem?,
    val secondPostInfo: PostItem?,
    val thirdTabApiUrl: String
):Serializable
