/*
 * Carries an optional private message detail, which stays null until a caller assigns it.
 */
package com.lanravio.service.entity

import com.lanravio.service.entity.live.PrivateMsgDetail

class UnlockMsgEvent {
     var detail: PrivateMsgDetail? = null
}
