/*
 * Caches the advertising ID in a volatile field, fetched on a worker thread through the
 * application context. A null ID becomes empty, and a failed fetch leaves the old value.
 */
package app.support

import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdvertisingIdHolder {
    companion object {

        @Volatile
        var advertisingId : String = ""

        /**
         * Empty means not fetched yet, so calls made before a fetch finishes may queue another
         * one.
         */
        fun loadIfMissing() {
            if (advertisingId.isEmpty()) {
                AppExecutors.execute { fetchAdvertisingId() }
            }
        }

        private fun fetchAdvertisingId() {
            try {
                advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(AppContextHolder.appContext).id ?: ""
            } catch (exception : Exception) {
                exception.printStackTrace()
            }
        }
    }
}
