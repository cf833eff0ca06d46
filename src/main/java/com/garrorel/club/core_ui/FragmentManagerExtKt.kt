/*
 * Empties the fragment back stack by queuing one asynchronous pop for each entry present when the
 * call is made.
 */
package com.garrorel.club.core_ui

import androidx.fragment.app.FragmentManager

fun FragmentManager.clearBackStack() {
    for (i in 0 until backStackEntryCount) {
        popBackStack()
    }
}
