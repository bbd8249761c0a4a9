/*
 * Shared zero-argument function that does nothing, for callers that need a Unit callback.
 */
package app.dialog

internal object NoOpUnitAction : () -> Unit {
    override fun invoke() {}
}
