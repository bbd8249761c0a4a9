/*
 * Shared, lazily created image loader. loadIcon loads a URL into an ImageView through Glide with
 * the application context, adds a thumbnail request and an error fallback built from the caller's
 * RequestOptions, and reports the result through loadCallback using a GlideLoadListener subclass.
 * A null or empty URL loads R.drawable.ff directly, and the callback is not called in that case.
 */
package app.support2

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.support.AppContextHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.tikbooster.fans.follower.like.app.R

class ImageLoader {
    private val TAG = "IconUtil"

    companion object {
        /**
         * Volatile, so an instance written inside the lock is seen by threads that read it outside
         * the lock.
         */
        @Volatile
        private var instance: ImageLoader? = null

        val INSTANCE: ImageLoader
            get() {
                if (instance == null)
                    synchronized(this) {
                        // Checked again inside the lock so that two threads racing past the first
                        // check do not both create an instance.
                        if (instance == null)
                            instance = ImageLoader()
                    }
                return instance!!
            }
    }

    fun loadIcon(
        url: String?,
        resId: Int?,
        imageView: ImageView,
        requestOptions: RequestOptions,
        transitionOptions: DrawableTransitionOptions,
        loadCallback: GlideLoadListener.LoadCallback
    ) {
        if (url.isNullOrEmpty()) {
            Glide.with(AppContextHolder.appContext)
                .load(R.drawable.ff)
                .apply(requestOptions)
                .into(imageView)
            // Returns before any listener is attached, so loadCallback gets neither onFailed nor
            // onSucceeded here.
            return
        }

        // The placeholder id is loaded as the error fallback (errorRequest). The error id, or
        // R.drawable.ff when it is 0, is shown as the thumbnail (thumbnailRequest).
        val errorRes = requestOptions.placeholderId
        val thumbRes = requestOptions.errorId.let { if (it == 0) R.drawable.ff else it }

        val errorRequest = Glide.with(AppContextHolder.appContext)
            .load(errorRes)
            .apply(requestOptions)

        val thumbnailRequest = Glide.with(AppContextHolder.appContext)
            .load(thumbRes)
            .apply(requestOptions)

        // Uses the application context, so the request follows the application's lifecycle rather
        // than that of a screen.
        Glide.with(AppContextHolder.appContext)
            .load(url)
            .thumbnail(thumbnailRequest)
            .error(errorRequest)
            .listener(object : GlideLoadListener(resId, url, null) {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    loadCallback.onFailed()
                    // The base returns false, so Glide goes on to show errorRequest.
                    return super.onLoadFailed(e, model, target, isFirstResource)
                }

                override fun onResourceReady(
                    drawable: Drawable?,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    loadCallback.onSucceeded()
                    return super.onResourceReady(drawable, model, target, dataSource, isFirstResource)
                }
            })
            .apply(requestOptions)
            .into(imageView)
    }
}
