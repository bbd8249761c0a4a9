/*
 * Serializable dialog title, description, action URL and close flag; all four are required and
 * non-null.
 */
package com.lanravio.service.entity

import java.io.Serializable

data class AppDialog(
    val title: String,
    val description: String,
    val actionUrl: String,
    val canClose: Boolean
): Serializable
