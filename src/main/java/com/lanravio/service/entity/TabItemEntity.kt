package com.lanravio.service.entity

import tab.TabItem

/**
 * One bottom tab of the review home: its title and its two icons.
 */
class TabItemEntity(
    private val title: String,
    private val selectedIcon: Int,
    private val unselectedIcon: Int
) : TabItem {
    override fun getTabTitle() = title

    override fun getTabSelectedIcon() = selectedIcon

    override fun getTabUnselectedIcon() = unselectedIcon
}
