/*
 * Callback contract passing an index and a UiKitProgramProduct.Model on product clicks.
 */
package com.garrorel.club.core.uikit.view.programs

interface OnProductClickListener {
    fun onProductClick(index: Int, model: UiKitProgramProduct.Model)
}
