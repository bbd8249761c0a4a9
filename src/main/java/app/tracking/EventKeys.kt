package app.tracking

/**
 * Event names of the analytics events. These are placeholder values: each string is its own
 * member name.
 */
object EventKeys {
    fun next_live_command_python(): String = "next_live_command_python"
    fun unlockMessageKey(): String = "unlockMessageKey"
    fun unlockConfirm(): String = "unlockConfirm"
    fun unlockClick(): String = "unlockClick"
    fun to_detail_python(): String = "to_detail_python"
    fun sendClick(): String = "sendClick"
    fun message_send_python(): String = "message_send_python"
    fun gift_click_python(): String = "gift_click_python"
    fun back_prevroom_python(): String = "back_prevroom_python"

    val unlockCoinsClick: String = "unlockCoinsClick"
    val subscribeClick: String = "subscribeClick"
    val lockedPostClick: String = "lockedPostClick"
    val bottomTabMessageClick: String = "bottomTabMessageClick"
}
