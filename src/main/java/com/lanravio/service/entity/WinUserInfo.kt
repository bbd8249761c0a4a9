/*
 * Holds a username, text and avatar as one serializable value.
 */
package com.lanravio.service.entity

import java.io.Serializable

data class WinUserInfo(val username: String, val text: String, val avatar: String) : Serializable
