/*
 * Immutable, serializable value pairing a title with URL strings.
 */
package com.lanravio.service.entity

import java.io.Serializable

data class QualityAudiences(
        val title: String,
        val urlList: List<String>) : Serializable
