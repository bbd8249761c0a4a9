/*
 * Carries an event name with the anchor id and post id.
 */
package com.lanravio.service.entity.event

data class AllPostUnlockSuccessEvent(val event: String, val anchorId: Int, val postId: Int)
