/*
 * Serializable slot-game settings; privateMessageNotification is nullable, so readers must handle
 * its absence.
 */
package com.lanravio.service.entity

import com.lanravio.service.entity.live.PrivateMessage
import java.io.Serializable

data class SlotConfig(
        val slotGamePoolSize: Int,
        val minBet: Int,
        val privateMessageRedCount: Int,
        val privateMessageNotification: PrivateMessage?
) : Serializable
