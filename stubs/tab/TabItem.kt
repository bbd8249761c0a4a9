// Stand-in for FlycoTabLayout's tab entry (com.flyco.tablayout.listener.CustomTabEntity), which Maven Central doesn't
// serve; the project imports it under this name. CommonTabLayout draws a tab from it.
package tab

interface TabItem {
    fun getTabTitle(): String

    fun getTabSelectedIcon(): Int

    fun getTabUnselectedIcon(): Int
}
