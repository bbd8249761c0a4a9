package app.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Base of the app's dialogs: inflates getLayoutId(), hands the arguments and the view to the
 * subclass hooks, and sizes the window. Subclasses override either readArguments/setupViews or
 * initArguments/initView; both pairs are called.
 */
abstract class BaseDialogFragment : DialogFragment() {

    private var heightPx = ViewGroup.LayoutParams.WRAP_CONTENT

    abstract fun getLayoutId(): Int

    open fun getThemeResId(): Int = 0

    open fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    open fun getDialogHeight(): Int = heightPx

    open fun getDimAmount(): Float = 0.5f

    open fun readArguments(arguments: Bundle?) {}

    open fun initArguments(bundle: Bundle?) {}

    open fun setupViews() {}

    open fun initView() {}

    fun setDialogHeight(height: Int) {
        heightPx = height
        applyWindowSize()
    }

    fun show(manager: FragmentManager) {
        show(manager, javaClass.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, getThemeResId())
        readArguments(arguments)
        initArguments(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        initView()
    }

    override fun onStart() {
        super.onStart()
        applyWindowSize()
    }

    private fun applyWindowSize() {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(getDialogWidth(), getDialogHeight())
            setDimAmount(getDimAmount())
        }
    }
}
