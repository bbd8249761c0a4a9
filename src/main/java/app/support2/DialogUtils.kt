package app.support2

import android.app.AlertDialog
import android.content.Context
import android.widget.EditText

object DialogUtils {

    /** A message with one button that closes it. */
    @JvmStatic
    fun showMessage(context: Context?, message: String?, buttonText: String) {
        if (context == null) return
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(buttonText, null)
            .show()
    }

    /**
     * Title, text and one action button. The dialog closes by back or outside touch only when
     * canClose is true; onClose is told when it closes.
     */
    @JvmStatic
    fun showDialog(context: Context?, title: String?, message: String?, buttonText: String,
                   canClose: Boolean?, callback: DialogCallback?) {
        if (context == null) return
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonText) { _, _ -> callback?.onAction() }
            .setCancelable(canClose == true)
            .create()
        dialog.setOnDismissListener { callback?.onClose() }
        dialog.show()
    }

    @JvmStatic
    fun showConfirmDialog(context: Context?, message: String?, buttonText: String, listener: ConfirmListener?) {
        if (context == null) return
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(buttonText) { _, _ -> listener?.onConfirm() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener?.onCancel() }
            .show()
    }

    /** A text field; the entered text goes to the listener on OK. */
    @JvmStatic
    fun showInputDialog(context: Context?, listener: OnInputListener?) {
        if (context == null) return
        val input = EditText(context)
        AlertDialog.Builder(context)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onInput(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Offers to go on with the username; the confirm button hands it to the listener. */
    @JvmStatic
    fun showUserNotFoundDialog(context: Context?, title: String?, content: String?, returnText: String,
                               username: String?, listener: OnConfirmListener?) {
        if (context == null) return
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onConfirm(username ?: "") }
            .setNegativeButton(returnText, null)
            .show()
    }

    interface DialogCallback {
        fun onClose()
        fun onAction()
    }

    interface ConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    interface OnConfirmListener {
        fun onConfirm(username: String)
    }

    interface OnInputListener {
        fun onInput(s: String?)
    }
}
