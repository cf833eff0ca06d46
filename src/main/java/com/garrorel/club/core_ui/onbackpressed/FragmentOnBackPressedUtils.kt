/*
 * Lets a fragment consume back presses by popping its child back stack, and passes the press on to
 * the activity once that stack is empty.
 */
package com.garrorel.club.core_ui.onbackpressed

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

fun Fragment.setUpOnBackPressedForClearBackStack(): OnBackPressedCallback {
    return requireActivity().onBackPressedDispatcher.addCallback(requireActivity(), viewLifecycleOwner) {
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            true
        } else false
    }
}
