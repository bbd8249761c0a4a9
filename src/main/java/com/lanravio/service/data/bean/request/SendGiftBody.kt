/*
 * Carries an offer id with room and anchor ids; all three fields are var, so they can change after
 * construction.
 */
package com.lanravio.service.data.bean.request

data class SendGiftBody(
    var offerId: String,
    var roomId: Int,
    var anchorId: Int
)
