/*
 * Lifecycle and frame-request callbacks for a touch-driven component. onSelect defaults to doing
 * nothing, and onTouch defaults to reporting the event as unhandled.
 */
package touch

import android.view.MotionEvent
import anim.AnimFrameInfo
import org.json.JSONException

internal interface TouchCallback {

    fun onStart()
    @Throws(InterruptedException::class, JSONException::class)
    fun onRequest(request: AnimFrameInfo): Int
    fun onResize(size: Int)
    fun onStop()
    fun onDestroy()

    fun onSelect(touchCount: Int) = Unit
    fun onTouch(ev: MotionEvent): Boolean = false
}
