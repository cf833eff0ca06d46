/*
 * Lists three lifestyle levels: sedentary, agile and active.
 */
package com.garrorel.club.core_entity

enum class Lifestyle {
    SEDENTARY, AGILE, ACTIVE
}
