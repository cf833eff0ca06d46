/*
 * Sets a button's label to the text, a space and the subtext, and draws only the subtext in the
 * Rubik regular font using a custom typeface span.
 */
package com.garrorel.club.core_ui

import android.text.Spannable
import android.text.SpannableString
import androidx.core.content.res.ResourcesCompat
import com.garrorel.club.core.uikit.view.span.CustomTypefaceSpan
import com.google.android.material.button.MaterialButton

fun MaterialButton.setTextWithSubtext(text: String, subtext: String) {
    val fullText = "$text $subtext"
    // For text "Buy" and subtext "now", the full string is "Buy now", so the span starts at 4 and
    // ends at 7, exclusive at both edges.
    val subtextStartIndex = fullText.indexOf(subtext)
    val subtextEndIndex = subtextStartIndex + subtext.length

    val spannable = SpannableString(fullText)
    spannable.setSpan(
        CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.rubik_regular)),
        subtextStartIndex,
        subtextEndIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    setText(spannable)
}
