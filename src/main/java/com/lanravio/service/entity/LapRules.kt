/*
 * Pairs a rule title with its description as a serializable value.
 */
package com.lanravio.service.entity

import java.io.Serializable

data class LapRules(
    val title: String,
    val description: String
) : Serializable
