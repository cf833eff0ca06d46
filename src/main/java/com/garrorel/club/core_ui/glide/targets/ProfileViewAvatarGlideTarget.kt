/*
 * Shows a Glide-loaded image as the avatar of a UiKitAvatarView by passing its bitmap to
 * setAvatar; a failed load or a clear leaves the view as it is.
 */
package com.garrorel.club.core_ui.glide.targets

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.garrorel.club.core.uikit.view.UiKitAvatarView

class ProfileViewAvatarGlideTarget(
    view: UiKitAvatarView,
) : CustomViewTarget<UiKitAvatarView, Drawable>(view) {

    override fun onLoadFailed(errorDrawable: Drawable?) {

    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The loaded Drawable must be a BitmapDrawable; any other type throws ClassCastException
        // here.
        val drawable = resource as BitmapDrawable
        view.setAvatar(drawable.bitmap)
    }

    override fun onResourceCleared(placeholder: Drawable?) {
    }
}
