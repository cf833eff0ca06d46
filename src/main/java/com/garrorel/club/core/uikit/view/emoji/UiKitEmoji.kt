/*
 * Emoji offered by the UI kit, each with the text drawn for it; XML attributes pick one by its
 * position in this order.
 */
package com.garrorel.club.core.uikit.view.emoji

enum class UiKitEmoji(val code: String) {

    STAR_STRUCK("🤩"),
    SMILING_FACE("🙂"),
    NEUTRAL_FACE("😐"),
    EXPLODING_HEAD("🤯"),
    NAUSEATED_FACE("🤢"),
    SMILING_FACE_WITH_HEARTS("🥰"),
    WOMAN_TIPPING_HAND("💁"),
    EXCLAMATION_MARK("❗"),
    HUSHED_FACE("😯"),
    PILL("💊"),
    SLIGHTLY_FROWNING_FACE("🙁"),
    FACE_WITH_MONOCLE("🧐"),
    PARTYING_FACE("🥳"),
}
