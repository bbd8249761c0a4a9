package app.tracking

/** Names of the stay-time events, each under its own member name. */
object StayTimeType {
    val staytime_livetab: String = "staytime_livetab"
}
