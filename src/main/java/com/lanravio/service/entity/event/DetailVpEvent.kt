/*
 * Pairs an event name with the current anchor id.
 */
package com.lanravio.service.entity.event

data class DetailVpEvent(val event: String, val currentAnchorId: Int)
