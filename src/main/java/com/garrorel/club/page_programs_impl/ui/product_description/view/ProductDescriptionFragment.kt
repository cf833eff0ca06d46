/*
 * Shows a product's details in a full-height bottom sheet, with data from
 * ProductDescriptionViewModel. On attach it injects dependencies and finds a Listener among its
 * hosts. On view creation it attaches the content state controller and observes two streams:
 * content state switches between progress and content, and product data fills the views through
 * setProduct. Each optional section is hidden together with its title when its value is null or
 * empty. The controller is attached before observing and detached before the view is destroyed.
 */
package com.garrorel.club.page_programs_impl.ui.product_description.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.garrorel.club.core_entity.catalog.CatalogProductDetails
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.fullexpandeddialog.FullExpandedBottomSheetDialogFragment
import com.garrorel.club.core_ui.content.ContentStateController
import com.garrorel.club.core_ui.shareLink
import com.garrorel.club.page_programs_impl.R
import com.garrorel.club.page_programs_impl.di.getInjector
import com.garrorel.club.page_programs_impl.ui.product_description.viewmodel.ProductDescriptionViewModel
import com.google.android.material.button.MaterialButton
import javax.inject.Inject

class ProductDescriptionFragment :
    FullExpandedBottomSheetDialogFragment<ProductDescriptionViewModel>(
        viewModelClass = ProductDescriptionViewModel::class,
        layoutId = R.layout.page_programs_fragment_product_description,
    ) {

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Assigned in onAttach, which throws if no host implements Listener, so the field is
     * initialized whenever the view exists.
     */
    private lateinit var listener: Listener

    /**
     * Switches between the content layout and the progress indicator, and holds view references
     * only between attachView and detachView.
     */
    private val contentStateController = ContentStateController(
        contentViewIds = listOf(R.id.contentLayout),
        progressViewIds = listOf(R.id.progressIndicator),
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getInjector(this).inject(this)

        // target fragment first, then the nearest parent fragment, then the activity
        listener = targetFragment as? Listener
            ?: generateSequence(parentFragment) { it.parentFragment }
                .map { it as? Listener }
                .filterNotNull()
                .firstOrNull()
            ?: activity as? Listener
                    ?: error("Nor targetFragment, neither parentFragment " +
                    "(or activity) implements listener ${Listener::class.java.simpleName}")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is notified only on API 24 (Android N) and above; on older devices
        // onWebViewCreated is never called from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            listener.onWebViewCreated()
        }
        // Attached before the observers below, so the first emitted state already has views to
        // switch.
        contentStateController.attachView(view)

        requireView().findViewById<ImageView>(R.id.closeImageView).setOnClickListener { dismiss() }
        // Fully transparent ARGB, so the sheet's own background shows behind the composition HTML.
        requireView().findViewById<WebView>(R.id.structureWebView).setBackgroundColor(0x00000000)

        viewModel.contentStateLiveData.observe(viewLifecycleOwner) {
            contentStateController.setState(it)
        }

        viewModel.productLiveData.observe(viewLifecycleOwner) {
            setProduct(it)
        }

    }

    /**
     * Fills every product view from one CatalogProductDetails. It runs on each productLiveData
     * emission, so each visibility is set both ways instead of only hidden.
     */
    private fun setProduct(product: CatalogProductDetails) {
        setProductImage(product.imageUrl)

        // The code label is the localized prefix and the code joined by one space; a prefix "Code"
        // and code 1234 give "Code 1234".
        requireView().findViewById<TextView>(R.id.codeTextView).text =
            "${getString(R.string.programs_product_page_code)} ${product.code}"
        requireView().findViewById<TextView>(R.id.productNameTextView).text = product.name
        requireView().findViewById<TextView>(R.id.pillsCountTextView).text = product.form
        requireView().findViewById<TextView>(R.id.productDescriptionTextView).apply {
            text = product.detailText
            visibility = when {
                product.detailText.isNullOrEmpty() -> View.GONE
                else -> View.VISIBLE
            }
        }
        requireView().findViewById<TextView>(R.id.wayOfUseTextView).apply {
            text = product.wayToUse
            visibility = when {
                product.wayToUse.isNullOrEmpty() -> View.GONE
                else -> View.VISIBLE
            }
        }
        // Each title view repeats its body's emptiness test, so a section and its heading always
        // appear or disappear together.
        requireView().findViewById<TextView>(R.id.wayOfUseTitleTextView).apply {
            visibility = when {
                product.wayToUse.isNullOrEmpty() -> View.GONE
                else -> View.VISIBLE
            }
        }
        requireView().findViewById<TextView>(R.id.contraindicationsTextView).apply {
            text = product.contraindications
            visibility = when {
                product.contraindications.isNullOrEmpty() -> View.GONE
                else -> View.VISIBLE
            }
        }
        requireView().findViewById<TextView>(R.id.contraindicationsTitleTextView).apply {
            visibility = when {
                product.contraindications.isNullOrEmpty() -> View.GONE
                else -> View.VISIBLE
            }
        }
        requireView().findViewById<TextView>(R.id.storageMethodTextView).apply {
            text = product.howToStorage
            visibility = when {
                product.howToStorage.isNullOrEmpty() -> View.GONE
                else -> View.VISIBLE
            }
        }
        requireView().findViewById<TextView>(R.id.storageMethodTitleTextView).apply {
            visibility = when {
                product.howToStorage.isNullOrEmpty() -> View.GONE
                else -> View.VISIBLE
            }
        }
        requireView().findViewById<TextView>(R.id.expirationTextView).apply {
            text = product.expires
            visibility = when {
                product.expires.isNullOrEmpty() -> View.GONE
                else -> View.VISIBLE
            }
        }
        requireView().findViewById<TextView>(R.id.expirationTitleTextView).apply {
            visibility = when {
                product.expires.isNullOrEmpty() -> View.GONE
                else -> View.VISIBLE
            }
        }
        requireView().findViewById<TextView>(R.id.countryTextView).apply {
            text = product.country
            visibility = when {
                product.country.isNullOrEmpty() -> View.GONE
                else -> View.VISIBLE
            }
        }
        requireView().findViewById<TextView>(R.id.countryTitleTextView).apply {
            visibility = when {
                product.country.isNullOrEmpty() -> View.GONE
                else -> View.VISIBLE
            }
        }
        // The WebView and its title are tied to structureHtml. The HTML is loaded below whenever
        // it is non-null, so an empty string hides the view but still loads blank content.
        requireView().findViewById<WebView>(R.id.structureWebView).apply {
            visibility = when {
                product.structureHtml.isNullOrEmpty() -> View.GONE
                else -> View.VISIBLE
            }
        }
        requireView().findViewById<TextView>(R.id.structureTitleTextView).apply {
            visibility = when {
                product.structureHtml.isNullOrEmpty() -> View.GONE
                else -> View.VISIBLE
            }
        }
        product.structureHtml?.let {
            requireView().findViewById<WebView>(R.id.structureWebView)
                .loadDataWithBaseURL(null, it, "text/html; charset=utf-8", "UTF-8", null)
        }
        updateShareButton(product.shareLink)
    }

    /**
     * Shows the share group only for a non-null link, and the button label is reset on every call.
     * The click listener is set only when a link exists and passes an empty string as shareLink's
     * third argument.
     */
    private fun updateShareButton(shareLink: String?) {
        requireView().findViewById<Group>(R.id.shareButtonGroup).isVisible = shareLink != null

        requireView().findViewById<MaterialButton>(R.id.shareButton).apply {
            text = getString(R.string.programs_inner_page_button_share)
        }
        shareLink?.let { link ->
            requireView().findViewById<MaterialButton>(R.id.shareButton).setOnClickListener {
                shareLink(requireContext(), link, "")
            }
        }
    }

    /**
     * Glide loads the URL into the photo view and ties the request's lifecycle to that view.
     */
    private fun setProductImage(imageUrl: String?) {
        requireView().findViewById<ImageView>(R.id.productPhotoImageView).let {
            Glide.with(it)
                .load(imageUrl)
                .into(it)
        }
    }

    override fun onDestroyView() {
        // Detaching before super releases the controller's view references while the views still
        // exist.
        contentStateController.detachView()
        super.onDestroyView()
    }

    companion object {
        /**
         * Builds the sheet with PRODUCT_CODE and COUNTRY in its arguments. bundleOf throws if
         * Country is not a type a Bundle can hold, such as Parcelable or Serializable.
         */
        fun createFragment(productCode: Int, country: Country) = ProductDescriptionFragment().apply {
            arguments = bundleOf(
                "PRODUCT_CODE" to productCode,
                "COUNTRY" to country
            )
        }
    }


    /**
     * Callback into whichever host onAttach found; as a fun interface it can be implemented with a
     * lambda.
     */
    fun interface Listener {
        fun onWebViewCreated()
    }

}
