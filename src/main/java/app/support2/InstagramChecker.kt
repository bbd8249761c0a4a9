/*
 * Treats a cached channel name of "Instagram" as Instagram being installed; no package lookup is
 * made.
 */
package app.support2

import com.lanravio.service.AppConfigCache

object InstagramChecker {
    fun isInstagramInstalled(): Boolean {
        return "Instagram" == AppConfigCache.instance.channelName
    }
}
