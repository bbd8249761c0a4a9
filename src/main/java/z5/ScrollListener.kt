package z5

/** Told when a paged list scrolls to a page, in a direction. */
interface ScrollListener {
    fun onPageScrolled(direction: Int, pos: Int)
}
