/*
 * Holds a banner's title and location as an immutable serializable value.
 */
package com.lanravio.service.entity

import java.io.Serializable

data class Banner(
    val title: String,
    val location: String
) : Serializable
