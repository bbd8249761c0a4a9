/*
 * Commits SharedPreferences edits, either directly or on a background thread.
 */
package app.tracking

import android.annotation.TargetApi
import android.content.SharedPreferences
import android.os.Build
import app.support.VersionUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object PrefsCommitter {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    private fun commitSync(editor: SharedPreferences.Editor) {
        editor.commit()
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    fun commitEditor(editor: SharedPreferences.Editor) {
        // When the check passes, the commit runs synchronously on the caller's thread. Otherwise
        // it is queued on one single-thread executor, so queued commits apply in the order they
        // were submitted.
        if (VersionUtils.checkApiLevel(Build.VERSION_CODES.GINGERBREAD)) {
            editor.commit()
            return
        }
        executor.execute { commitSync(editor) }
    }
}
