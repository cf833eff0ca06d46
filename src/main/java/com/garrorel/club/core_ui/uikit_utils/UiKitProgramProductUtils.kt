/*
 * Builds UI kit product rows from program products, first merging entries that share a product
 * code into one row whose count is their summed amount. Each public extension runs its private
 * merge helper, then formats the count and price text.
 */
package com.garrorel.club.core_ui.uikit_utils

import android.content.Context
import com.garrorel.club.core.uikit.view.programs.UiKitProgramProduct
import com.garrorel.club.core_entity.create_program.CreateProgramProduct
import com.garrorel.club.core_entity.program.ProgramProduct
import com.garrorel.club.core_ui.R

/**
 * Count reads as the merged amount plus the pack label, and a null code is shown as 0.
 */
fun List<ProgramProduct>.toUiKitProgramProductModels(context: Context): List<UiKitProgramProduct.Model> =
    getUnionProgramProductsWithCounts(this).map { (product, amount) ->
        UiKitProgramProduct.Model(
            id = product.id,
            code = product.code ?: 0,
            imageUrl = product.imageUrl,
            title = product.name,
            count = amount.toString() + " " + context.getString(R.string.general_pack),
            price = product.price.toString()
        )
    }

/**
 * Price here comes from setPrice applied to the merged amount, not from the raw price text.
 */
fun List<CreateProgramProduct>.toUiKitCreateProgramProductModels(context: Context): List<UiKitProgramProduct.Model> =
    getUnionCreateProgramProductsWithCounts(this).map { (product, amount) ->
        UiKitProgramProduct.Model(
            id = product.id,
            code = product.code,
            imageUrl = product.imageUrl,
            title = product.name,
            count = amount.toString() + " " + context.getString(R.string.general_pack),
            price = product.price.setPrice(amount)
        )
    }

private fun getUnionProgramProductsWithCounts(products: List<ProgramProduct>): List<Pair<ProgramProduct, Int>> {
    // The first product seen for each non-null code supplies the row's data, so codes [5, 5, null]
    // with amounts [2, 3, 1] give (first code-5 item, 5) then (null item, 1).
    val mergedProducts = products.filter { product ->
        product.code != null
    }.distinctBy { product -> product.code }.map { product ->
        Pair(product, products.filter { it.code == product.code }.sumOf { it.amount })
    }.toMutableList()
    mergedProducts.addAll(products.filter { it.code == null }.map { Pair(it, it.amount) })
    return mergedProducts
}

private fun getUnionCreateProgramProductsWithCounts(products: List<CreateProgramProduct>): List<Pair<CreateProgramProduct, Int>> =
    products.distinctBy { product -> product.code }.map { product ->
        Pair(product, products.filter { it.code == product.code }.sumOf { it.amount })
    }
