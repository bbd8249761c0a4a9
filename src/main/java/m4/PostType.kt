package m4

/** The type of a post's media. */
object PostType {
    fun imageType(): String = "image"
    fun videoType(): String = "video"
}
