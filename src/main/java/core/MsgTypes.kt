package core

/** The type of a private chat message (PrivateMsgDetail.type). */
object MsgTypes {
    fun text(): String = "text"
    fun image(): String = "image"
    fun video(): String = "video"
}
