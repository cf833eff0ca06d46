/*
 * Shows an avatar, a name and a status line: each constructor inflates the same layout into this
 * ConstraintLayout, and the setters then write into child views found by id.
 */
package com.garrorel.club.core.uikit.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrorel.club.core.uikit.R

class UiKitStoryStatusView : ConstraintLayout {

  constructor(context: Context) : super(context) {
    inflate(getContext(), R.layout.uikit_story_status_content, this)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    inflate(getContext(), R.layout.uikit_story_status_content, this)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    inflate(getContext(), R.layout.uikit_story_status_content, this)
  }

  /**
   * The bitmap, null included, is passed straight to UiKitAvatarView, which decides what to show.
   */
  fun setAvatar(bitmap: Bitmap?) {
    findViewById<UiKitAvatarView>(R.id.avatarView).setAvatar(bitmap)
  }

  fun setName(name: String) {
    findViewById<TextView>(R.id.nameTextView).text = name
  }

  fun setStatus(status: String) {
    findViewById<TextView>(R.id.statusTextView).text = status
  }
}
