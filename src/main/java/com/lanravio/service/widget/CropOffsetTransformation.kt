package com.lanravio.service.widget

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Trims offsetDp (in dp) off the bottom of an image; an image no taller than that is left whole.
 */
class CropOffsetTransformation(private val offsetDp: Int, context: Context) : BitmapTransformation() {
    private val offsetPx = (offsetDp * context.resources.displayMetrics.density + 0.5f).toInt()

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val height = toTransform.height - offsetPx
        if (height <= 0) return toTransform
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, height)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("CropOffsetTransformation$offsetDp".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is CropOffsetTransformation && other.offsetDp == offsetDp

    override fun hashCode(): Int = ("CropOffsetTransformation$offsetDp").hashCode()
}
