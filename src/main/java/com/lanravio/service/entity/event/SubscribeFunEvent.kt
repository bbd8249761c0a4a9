/*
 * Carries an event name, an anchor id and a post id that may be null.
 */
package com.lanravio.service.entity.event

data class SubscribeFunEvent(val event: String, val anchorId: Int, val postId: Int?)
