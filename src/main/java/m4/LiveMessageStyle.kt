package m4

/** The style of a live chat line (LiveMessage.style). */
object LiveMessageStyle {
    const val gift: String = "gift"
}
