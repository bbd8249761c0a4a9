/*
 * Carries an event name, an anchor id and a post item that may be null.
 */
package com.lanravio.service.entity.event

import com.lanravio.service.data.bean.reponse.welvevia.PostItem

data class AllPostUnlockEvent(val event: String, val anchorId: Int, val item: PostItem?)
