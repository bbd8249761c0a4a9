/*
 * Pairs an event name with a single true or false result.
 */
package com.lanravio.service.entity.event

data class BoolEvent(val event: String, val result: Boolean)
