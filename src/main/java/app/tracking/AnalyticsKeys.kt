package app.tracking

/**
 * Property names of the analytics events. These are placeholder values: each string is its
 * own member name.
 */
object AnalyticsKeys {
    fun versionCodeKey(): String = "versionCodeKey"
    fun appNameKey(): String = "appNameKey"
    fun deviceIdKey(): String = "deviceIdKey"
    fun sourceKey(): String = "sourceKey"
    fun removedPropertyKey(): String = "removedPropertyKey"
    fun taskNameKey(): String = "taskNameKey"
    fun pageNameKey(): String = "pageNameKey"
    fun launchValueKey(): String = "launchValueKey"
    fun firstLaunchKey(): String = "firstLaunchKey"
    fun elementIdKey(): String = "elementIdKey"
    fun elementTypeKey(): String = "elementTypeKey"
    fun eventTypeKey(): String = "eventTypeKey"

    val actionKey: String = "actionKey"
    val resultKey: String = "resultKey"
    val typeKey: String = "typeKey"
    val elementType: String = "elementType"
    val elementContent: String = "elementContent"
    val elementName: String = "elementName"
    val elementId: String = "elementId"
    val elementAction: String = "elementAction"
    val elementKey: String = "elementKey"
    val elementIdKey: String = "elementIdKey"
    val elementTypeKey: String = "elementTypeKey"
    val elementNameKey: String = "elementNameKey"
    val eventNameKey: String = "eventNameKey"
    val eventKey: String = "eventKey"
    val moduleKey: String = "moduleKey"
    val offerIdKey: String = "offerIdKey"
    val pageName: String = "pageName"
    val titleKey: String = "titleKey"
}
