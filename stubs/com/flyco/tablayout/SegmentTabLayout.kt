// Plain stand-in for FlycoTabLayout's SegmentTabLayout (not served by Maven Central): a row of text tabs, the
// current one selected, a dot beside a tab on demand, taps reported to the OnTabSelectListener.
package com.flyco.tablayout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.tabs.OnTabSelectListener

class SegmentTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val tabs = ArrayList<TextView>()
    private var titles: Array<String> = emptyArray()
    private val dots = HashSet<Int>()
    private var listener: OnTabSelectListener? = null

    var currentTab = 0
        set(value) {
            field = value
            updateTabs()
        }

    fun setTabData(titles: Array<String>) {
        this.titles = titles
        removeAllViews()
        tabs.clear()
        for (i in titles.indices) {
            val tab = TextView(context)
            tab.gravity = Gravity.CENTER
            tab.setPadding(24, 12, 24, 12)
            tab.setOnClickListener {
                if (i == currentTab) {
                    listener?.onTabReselect(i)
                } else {
                    currentTab = i
                    listener?.onTabSelect(i)
                }
            }
            addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            tabs.add(tab)
        }
        updateTabs()
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        this.listener = listener
    }

    fun showDot(position: Int) {
        dots.add(position)
        updateTabs()
    }

    fun hideDot(position: Int) {
        dots.remove(position)
        updateTabs()
    }

    private fun updateTabs() {
        for (i in tabs.indices) {
            tabs[i].text = if (i in dots) titles[i] + " \u2022" else titles[i]
            tabs[i].isSelected = i == currentTab
            tabs[i].setTextColor(if (i == currentTab) Color.WHITE else Color.GRAY)
        }
    }
}
