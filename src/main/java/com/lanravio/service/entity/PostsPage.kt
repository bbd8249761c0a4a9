/*
 * Describes a posts tab: names, title, post groups, URLs and a graph toggle.
 */
package com.lanravio.service.entity

import java.io.Serializable

data class PostsPage(
    val tabName: String,
    val name: String,
    val postTitle: String,
    val postInfoList: List<PostItemInfo>,
    val urlList: List<String>,
    var ifShowGraphs: Boolean
) : Serializable
