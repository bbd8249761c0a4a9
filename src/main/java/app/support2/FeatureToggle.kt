/*
 * Reports the feature as switched off: isEnabled returns false on every call.
 */
package app.support2

object FeatureToggle {
    fun isEnabled(): Boolean {
        return false
    }
}
