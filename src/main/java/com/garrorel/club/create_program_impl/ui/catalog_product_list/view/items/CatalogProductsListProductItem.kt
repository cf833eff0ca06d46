/*
 * Turns one CatalogProduct into a FastAdapter row that fills a UiKitCatalogProductHorizontal with
 * the product's name, form, image, price and a button label. Taps on the row content call the
 * item's own click lambda. Taps on the choose button go through PriceButtonClickEventHook, which
 * passes the bound item's model to a shared callback.
 */
package com.garrorel.club.create_program_impl.ui.catalog_product_list.view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.catalog.UiKitCatalogProductHorizontal
import com.garrorel.club.core_entity.catalog.CatalogProduct
import com.garrorel.club.create_program_impl.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.ModelAbstractItem
import com.mikepenz.fastadapter.listeners.CustomEventHook

class CatalogProductsListProductItem(
    model: CatalogProduct,
    var click: () -> Unit
) : ModelAbstractItem<CatalogProduct, CatalogProductsListProductItem.ViewHolder>(model) {
    override val layoutRes: Int = R.layout.create_program_item_catalog_products_list_product
    /**
     * The layout id is used as the view type, so every item of this class shares one view type.
     */
    override val type: Int = layoutRes

    /**
     * The product code gives a stable id across list updates, and products with equal codes get
     * equal identifiers.
     */
    override var identifier: Long = model.code.toLong()

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val itemView = holder.itemView
        val catalog =itemView.findViewById<UiKitCatalogProductHorizontal>(R.id.catalogProductHorizontal)
        // The listener is replaced on every bind, so a recycled view calls the click of the item
        // bound now.
        catalog.setOnContentClickListener {
            click()
        }
        catalog.setName(model.name)
        catalog.setForm(model.form)
        catalog.setImage(model.imageUrl)
        catalog.setPrice(model.price.toString())
        catalog.setButtonText(
            catalog.resources.getString(R.string.programs_creation_add_product_inside_page_button))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class PriceButtonClickEventHook(private val action: (CatalogProduct) -> Unit) :
        CustomEventHook<CatalogProductsListProductItem>() {

        /**
         * Only this item's ViewHolder gets the hook; any other holder returns null.
         */
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return when (viewHolder) {
                is ViewHolder -> viewHolder.itemView
                else -> null
            }
        }

        override fun attachEvent(
            view: View,
            viewHolder: RecyclerView.ViewHolder
        ) {
            view.findViewById<UiKitCatalogProductHorizontal>(R.id.catalogProductHorizontal)
                .setOnChooseButtonClickListener {
                    // The item is looked up when the button is tapped, not when the listener is
                    // attached, so a recycled holder reports its current product; with no bound
                    // item the tap does nothing.
                    FastAdapter.getHolderAdapterItem<CatalogProductsListProductItem>(viewHolder)
                        ?.let { productItem ->
                            action(productItem.model)
                        }
                }
        }
    }
}
