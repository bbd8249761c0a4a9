/*
 * Glide request listener that logs failed loads of non-file URLs together with a resource id and
 * passes failure and success on to an optional LoadCallback. Both hooks return false, so Glide
 * still updates the target itself, showing the error request or the loaded drawable.
 */
package app.support2

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

open class GlideLoadListener(
    private val placeholderRes: Int?,
    private val url: String,
    private val callback: LoadCallback?
) : RequestListener<Drawable> {
    interface LoadCallback {
        fun onFailed()
        fun onSucceeded()
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Logs only when placeholderRes is non-null and positive and the URL does not start with
        // "file:". For example, 0 or null skips logging but still notifies the callback.
        placeholderRes?.let {
            if (it <= 0) {
                // continue flow
            } else {
                if (!url.startsWith("file:")) {
                    EventLogger.log(
                        "url,error",
                        StringBuilder().append(it).append(',').append(url).toString()
                    )
                }
            }
        }
        callback?.onFailed()
        url.startsWith("file:")
        return false
    }

    override fun onResourceReady(
        drawable: Drawable?,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        callback?.onSucceeded()
        return false
    }
}
