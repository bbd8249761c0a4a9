package app.constants

/**
 * The offer types that the offer lists treat apart from the rest.
 */
object OfferType {
    /** The slot machine's row (its big pool coins; a tap opens TigerActivity). */
    fun tigerType(): String = "tiger"
}
