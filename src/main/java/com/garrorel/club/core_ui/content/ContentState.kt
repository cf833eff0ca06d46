package com.garrorel.club.core_ui.content

/**
 * What a screen shows: its loader, its content, or its empty (nothing found / error) views.
 */
enum class ContentState {
    PROGRESS,
    CONTENT,
    EMPTY
}
