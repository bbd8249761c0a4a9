/*
 * Wraps an AnalyseDataDetail with a type tag; the detail may be null, so readers must null-check
 * it.
 */
package com.lanravio.service.entity.review

import java.io.Serializable

data class AnalyseData(
    val type: String,
    val data: AnalyseDataDetail?
): Serializable
