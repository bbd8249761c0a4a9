/*
 * Pairs two strings, user info and one post, as a serializable value.
 */
package com.lanravio.service.entity

import java.io.Serializable

data class TikParseInfo(val userInfo: String, val onePost: String):Serializable
