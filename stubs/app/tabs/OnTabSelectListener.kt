// Stand-in for the tab listener of FlycoTabLayout (com.flyco.tablayout.listener.OnTabSelectListener), which Maven
// Central doesn't serve; the project imports it under this name.
package app.tabs

interface OnTabSelectListener {
    fun onTabSelect(position: Int)

    fun onTabReselect(position: Int)
}
