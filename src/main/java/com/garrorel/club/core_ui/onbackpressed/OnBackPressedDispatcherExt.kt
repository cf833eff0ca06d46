/*
 * Wraps back-callback registration so that a handler returns whether it used the press. A press it
 * does not use is sent on to the activity while this callback is disabled. One variant closes an
 * open bottom sheet first.
 */
package com.garrorel.club.core_ui.onbackpressed

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Return true if processed.
 * Else return false.*/
fun OnBackPressedDispatcher.addCallback(
    activity: Activity,
    owner: LifecycleOwner? = null,
    enabled: Boolean = true,
    onBackPressed: OnBackPressedCallback.() -> Boolean
): OnBackPressedCallback = addCallback(owner, enabled) {
    if (!onBackPressed(this)) {
        // Disabling the callback lets the sent-on press skip it instead of looping back in. It is
        // re-enabled afterwards for later presses.
        isEnabled = false
        activity.onBackPressed()
        isEnabled = true
    }
}

fun OnBackPressedDispatcher.addCallbackForHideBottomSheetBehavior(
    bottomSheetBehavior: BottomSheetBehavior<*>,
    activity: Activity,
    owner: LifecycleOwner? = null,
    enabled: Boolean = true,
    hideState: Int = BottomSheetBehavior.STATE_COLLAPSED
): OnBackPressedCallback = addCallback(activity, owner, enabled) {
    // Only an expanded or settling sheet is moved to hideState; in any other state the press
    // passes on.
    if (setOf(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_SETTLING)
            .contains(bottomSheetBehavior.state)
    ) {
        bottomSheetBehavior.state = hideState
        true
    } else false
}
