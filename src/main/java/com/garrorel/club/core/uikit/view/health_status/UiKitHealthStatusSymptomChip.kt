/*
 * A Material Chip whose default style comes from the theme attribute
 * uikit_health_status_symptom_chip_style, so chips built in code or XML take that themed look
 * unless given another style.
 */
package com.garrorel.club.core.uikit.view.health_status

import android.content.Context
import android.util.AttributeSet
import com.garrorel.club.core.uikit.R
import com.google.android.material.chip.Chip

class UiKitHealthStatusSymptomChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.uikit_health_status_symptom_chip_style
) : Chip(context, attrs, defStyleAttr)
