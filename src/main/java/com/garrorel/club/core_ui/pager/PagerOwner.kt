/*
 * Host callbacks for paged screens: opening the dashboard, auth errors and bottom divider
 * visibility.
 */
package com.garrorel.club.core_ui.pager

interface PagerOwner {
    fun openDashboard()
    fun onAuthError()
    fun setBottomNavigationDividerIsVisible(isVisible: Boolean)
    fun getBottomNavigationDividerIsVisible(): Boolean
}
