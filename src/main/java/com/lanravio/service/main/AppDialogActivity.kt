/*
 * Shows the AppDialog cached in AppConfigCache as soon as the activity is created. The dialog's
 * own fields decide whether closing it ends the activity and what the action button opens. If
 * nothing is cached, no dialog is shown.
 */
package com.lanravio.service.main

import android.os.Bundle
import app.support2.BrowserLauncher
import app.support2.DialogUtils
import com.lanravio.service.AppConfigCache
import com.lanravio.service.base.activity.BaseActivity
import com.lanravio.service.entity.AppDialog

class AppDialogActivity : BaseActivity() {
    /**
     * Kept as a field so both callbacks read the same AppDialog that was displayed.
     */
    private var dialog: AppDialog? = null

    private fun showAppDialog() {
        dialog = AppConfigCache.instance.appDialog
        if (dialog == null) {
            return
        }
        DialogUtils.showDialog(this,
            dialog!!.title,
            dialog!!.description,
            "OK",
            dialog!!.canClose,
            object : DialogUtils.DialogCallback {
                override fun onClose() {
                    // Only a canClose equal to true finishes the activity, and any other value
                    // leaves it open.
                    if (dialog!!.canClose == true) {
                        finish()
                    }
                }

                override fun onAction() {
                    try {
                        // An action with no url does nothing, and any exception from opening the
                        // browser is printed and goes no further, so the dialog stays up.
                        if (!dialog!!.actionUrl.isNullOrEmpty()) {
                            BrowserLauncher.openUrl(this@AppDialogActivity, dialog!!.actionUrl)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarTheme(false)
        showAppDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }
}
