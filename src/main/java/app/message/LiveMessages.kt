package app.message

import com.lanravio.common.net.BaseBean
import com.lanravio.service.entity.live.LiveMessage
import com.lanravio.service.entity.live.LiveMessageData

/** Hands each polled chat line to the room, which shows it now or keeps it until it shows. */
fun LoadMessagesCoroutine(bean: BaseBean<LiveMessageData>, fragment: MockLiveFragment) {
    bean.data?.liveMessageList?.forEach { fragment.onLiveMessageReceived(it) }
}

/** Appends the lines to the room's chat, in order. */
fun InsertMessagesCoroutine(messages: ArrayList<LiveMessage>, fragment: MockLiveFragment) {
    ArrayList(messages).forEach { fragment.appendLiveMessage(it) }
}
