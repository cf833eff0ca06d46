/*
 * Shows a step of a program for creating or editing, as one RecyclerView list. Each section (name,
 * description, duration, products title, empty placeholder, product rows, add-product row) has its
 * own ItemAdapter, and all of them are chained in a fixed order inside one FastAdapter. Taps on
 * list items go through event hooks to the view model. The view model's LiveData refills the
 * sections and also emits "call" events, which are forwarded to a Listener found in onAttach. The
 * host sends edited values back through the public on...Changed and onProgramProducts... methods,
 * which only pass them on to the view model.
 */
package com.garrorel.club.create_program_impl.ui.program_step_edit

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core.uikit.view.utils.dpToPx
import com.garrorel.club.core_entity.create_program.CreateProgramProduct
import com.garrorel.club.core_entity.create_program.CreateProgramStage
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_entity.program.ProgramStage
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.itemdecorator.setItemMargins
import com.garrorel.club.create_program_impl.R
import com.garrorel.club.create_program_impl.di.getInjector
import com.garrorel.club.create_program_impl.ui.catalog_product_details.view.CatalogProductDetailsFragment
import com.garrorel.club.create_program_impl.ui.program_step_edit.items.StepSummaryAddProductItem
import com.garrorel.club.create_program_impl.ui.program_step_edit.items.StepSummaryDescriptionItem
import com.garrorel.club.create_program_impl.ui.program_step_edit.items.StepSummaryDurationItem
import com.garrorel.club.create_program_impl.ui.program_step_edit.items.StepSummaryEmptyProductsItem
import com.garrorel.club.create_program_impl.ui.program_step_edit.items.StepSummaryNameItem
import com.garrorel.club.create_program_impl.ui.program_step_edit.items.StepSummaryProductItem
import com.garrorel.club.create_program_impl.ui.program_step_edit.items.StepSummaryProductsTitleItem
import com.garrorel.club.page_programs_impl.ui.product_description.view.ProductDescriptionFragment
import com.google.android.material.button.MaterialButton
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import javax.inject.Inject
import kotlin.math.roundToInt

internal class ProgramStepEditView :
    BaseFragment<ProgramStepEditViewModel>(
        ProgramStepEditViewModel::class,
        R.layout.fragment_program_step_edit
    ),
    ProductDescriptionFragment.Listener {

    companion object {
        /**
         * Tag under which the catalog product details dialog is shown in childFragmentManager.
         */
        private const val FRAGMENT_TAG_PRODUCT_DETAILS = "PRODUCT_DETAILS"

        /**
         * Both margins are in dp and are converted to whole pixels in setUpRecyclerView before
         * they reach setItemMargins.
         */
        private const val RECYCLER_VIEW_VERTICAL_PADDING_DP = 12f
        private const val RECYCLER_VIEW_HORIZONTAL_PADDING_DP = 16f

        /**
         * Puts a ProgramStage under "program_step". The overload below uses "program_step_edit"
         * for a CreateProgramStage instead. Both store the country under "program_country", the
         * key the country getter reads.
         */
        fun createFragment(stage: ProgramStage, country: Country): ProgramStepEditView {
            val fragment = ProgramStepEditView()
            val args = bundleOf("program_step" to stage, "program_country" to country)
            fragment.arguments = args
            return fragment
        }

        /**
         * Edit step
         */
        fun createFragment(stage: CreateProgramStage, country: Country): ProgramStepEditView {
            val fragment = ProgramStepEditView()
            val args = bundleOf("program_step_edit" to stage, "program_country" to country)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Reads the country saved by either factory method; the cast is to a non-null Country, so the
     * argument is expected to be present.
     */
    val country: Country?
        get() = arguments?.get("program_country") as Country

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Contract the host must implement: the view model's call events and the toolbar cancel action
     * end up here.
     */
    interface Listener {
        fun onStepNameEditClick(name: String)
        fun onStepDescriptionEditClick(description: String)
        fun onStepDurationEditClick(duration: Int)
        fun onStepAddProductClick()
        fun onStepAdded(step: CreateProgramStage)
        fun onStepEdited(step: CreateProgramStage)
        fun onStepSummaryCanceled()
        fun onStepEditCanceled()
    }

    /**
     * Set in onAttach, before any view exists, so the observers in onViewCreated can always call
     * it.
     */
    private lateinit var listener: Listener

    /**
     * The hooks below are registered once on the FastAdapter and send taps on matching items to
     * the view model.
     */
    private val onNameClickEventHook: StepSummaryNameItem.OnNameClickEventHook =
        StepSummaryNameItem.OnNameClickEventHook {
            viewModel.onNameClick()
        }

    private val onDurationClickEventHook: StepSummaryDurationItem.OnDurationClickEventHook =
        StepSummaryDurationItem.OnDurationClickEventHook {
            viewModel.onDurationClick()
        }

    /**
     * Passes the product of the tapped row to the view model, which decides how the list changes.
     */
    private val onRemoveProductEventHook: StepSummaryProductItem.OnProductRemoveEventHook =
        StepSummaryProductItem.OnProductRemoveEventHook {
            viewModel.onProductRemove(it)
        }

    /**
     * Opens the catalog details dialog with the product's code, the product itself and the
     * country; when country is null, the tap does nothing.
     */
    private val onEditProductEventHook: StepSummaryProductItem.OnProductEditEventHook =
        StepSummaryProductItem.OnProductEditEventHook {
            country?.let { country ->
                val catalogProductDetailsFragment: CatalogProductDetailsFragment =
                    CatalogProductDetailsFragment.create(
                        it.code,
                        it,
                        country
                    )
                catalogProductDetailsFragment.show(
                    childFragmentManager,
                    FRAGMENT_TAG_PRODUCT_DETAILS
                )
            }
        }

    private val onDescriptionClickEventHook: StepSummaryDescriptionItem.OnDescriptionClickEventHook =
        StepSummaryDescriptionItem.OnDescriptionClickEventHook {
            viewModel.onDescriptionClick()
        }

    private val onAddProductClickEventHook: StepSummaryAddProductItem.OnAddProductClickEventHook =
        StepSummaryAddProductItem.OnAddProductClickEventHook {
            viewModel.onAddProductClick()
        }

    /**
     * One adapter per section, so setting one section replaces only its own items and leaves the
     * others in place.
     */
    private var nameItemAdapter = ItemAdapter<StepSummaryNameItem>()
    private var descriptionItemAdapter = ItemAdapter<StepSummaryDescriptionItem>()
    private var durationItemAdapter = ItemAdapter<StepSummaryDurationItem>()
    private var emptyProductsItemAdapter = ItemAdapter<StepSummaryEmptyProductsItem>()
    var productsItemAdapter = ItemAdapter<StepSummaryProductItem>()
    private var addProductItemAdapter = ItemAdapter<StepSummaryAddProductItem>()
    /**
     * The products title is filled once at construction and stays visible even when the step has
     * no products.
     */
    private var productsTitleItemAdapter = ItemAdapter<StepSummaryProductsTitleItem>().also {
        it.set(listOf(StepSummaryProductsTitleItem()))
    }
    /**
     * The list order on screen follows this order: name, description, duration, title, empty
     * placeholder, products, add button. The placeholder and the product rows sit between the
     * title and the add row.
     */
    private val adapter: FastAdapter<AbstractItem<out RecyclerView.ViewHolder>> =
        FastAdapter.with<AbstractItem<out RecyclerView.ViewHolder>>(
            listOf(
                nameItemAdapter,
                descriptionItemAdapter,
                durationItemAdapter,
                productsTitleItemAdapter,
                emptyProductsItemAdapter,
                productsItemAdapter,
                addProductItemAdapter,
            )
        ).also {
            it.addEventHooks(
                listOf(
                    onNameClickEventHook,
                    onDescriptionClickEventHook,
                    onDurationClickEventHook,
                    onAddProductClickEventHook,
                    onRemoveProductEventHook,
                    onEditProductEventHook,
                )
            )
        }

    /**
     * Injection runs first. The listener is then looked up in this order: targetFragment, each
     * ancestor fragment from the nearest upward, and finally the activity. If none of them
     * implements Listener, the method throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        getInjector(this).inject(this)
        listener = (targetFragment as? Listener)
            ?: run<Listener?> {
                // Walk up the parent fragments, falling back to the activity at the top
                var fragment: Fragment = this
                // The loop checks only ancestors, since it moves to the parent before testing;
                // this fragment itself is never taken as its own listener.
                while (fragment.parentFragment != null) {
                    fragment = fragment.requireParentFragment()
                    if (fragment is Listener) return@run fragment
                }
                activity as? Listener
            }
                ?: throw IllegalStateException(
                    "Nor targetFragment, neither parentFragment (or activity) " +
                            "implements listener ${Listener::class.java.simpleName}"
                )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A non-null identifier in the view model marks editing of an existing step, which is
        // reported as an edit cancel; otherwise it is reported as a summary cancel.
        view.findViewById<UiKitToolbar>(R.id.toolbar)
            .setOnActionTextClickListener {
                if (viewModel.identifier != null) {
                    listener.onStepEditCanceled()
                } else {
                    listener.onStepSummaryCanceled()
                }
            }

        view.findViewById<MaterialButton>(R.id.mainButton)
            .setOnClickListener {
                viewModel.onMainButtonClick()
            }


        setUpRecyclerView()

        // Each of these observers replaces its section with a single new item built from the
        // latest value.
        viewModel.nameLiveData.observe(viewLifecycleOwner, {
            nameItemAdapter.set(listOf(StepSummaryNameItem(it)))
        })

        viewModel.descriptionLiveData.observe(viewLifecycleOwner, {
            descriptionItemAdapter.set(listOf(StepSummaryDescriptionItem(it)))
        })

        viewModel.durationLiveData.observe(viewLifecycleOwner, {
            durationItemAdapter.set(listOf(StepSummaryDurationItem(it)))
        })

        // With 0 products the placeholder adapter gets one item and the rows are empty. With 3
        // products the placeholder is cleared and 3 rows are set, so only one of the two ever
        // shows.
        viewModel.productsLiveData.observe(viewLifecycleOwner, { products ->
            emptyProductsItemAdapter.set(
                if (products.isEmpty()) listOf(StepSummaryEmptyProductsItem()) else listOf()
            )
            productsItemAdapter.set(
                products.map {
                    // The row's own click opens the product description for its code; this
                    // requires the country argument to be present.
                    StepSummaryProductItem(it) {
                        ProductDescriptionFragment.createFragment(
                            it.code,
                            country!!
                        ).show(childFragmentManager, null)
                    }
                }
            )
        })

        // GONE hides the button and also removes its space from the layout, unlike INVISIBLE.
        viewModel.addMainButtonIsVisibleLiveData
            .observe(viewLifecycleOwner, { mainButtonIsVisible ->
                if (mainButtonIsVisible) {
                    requireView().findViewById<MaterialButton>(R.id.mainButton)
                        .visibility = View.VISIBLE
                } else {
                    requireView().findViewById<MaterialButton>(R.id.mainButton)
                        .visibility = View.GONE
                }
            })

        // The add-product row does not depend on any LiveData; it is set once each time the view
        // is created.
        addProductItemAdapter.set(listOf(StepSummaryAddProductItem()))

        viewModel.mainButtonTextResLiveData.observe(viewLifecycleOwner, { resId ->
            requireView().findViewById<MaterialButton>(R.id.mainButton).setText(resId)
        })

        // The observers below turn the view model's call events into listener calls, so the view
        // model never holds the listener itself.
        viewModel.callOnStepNameEditClickLiveData.observe(viewLifecycleOwner, {
            listener.onStepNameEditClick(it)
        })

        viewModel.callOnStepDescriptionEditClickLiveData.observe(viewLifecycleOwner, {
            listener.onStepDescriptionEditClick(it)
        })

        viewModel.callOnStepDurationEditClickLiveData.observe(viewLifecycleOwner, {
            listener.onStepDurationEditClick(it)
        })

        viewModel.callOnStepAddProductClickLiveData.observe(viewLifecycleOwner, {
            listener.onStepAddProductClick()
        })

        viewModel.callOnStepAddedLiveData.observe(viewLifecycleOwner, {
            listener.onStepAdded(it)
        })

        viewModel.callOnStepEditedLiveData.observe(viewLifecycleOwner, {
            listener.onStepEdited(it)
        })
    }

    /**
     * Attaches the shared FastAdapter and converts the dp margins to pixels, for example 16 dp
     * becomes 32 px at density 2.0 after rounding.
     */
    private fun setUpRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = this@ProgramStepEditView.adapter
            setItemMargins(
                RECYCLER_VIEW_VERTICAL_PADDING_DP.dpToPx().roundToInt(),
                RECYCLER_VIEW_HORIZONTAL_PADDING_DP.dpToPx().roundToInt(),
            )
        }
    }

    /**
     * The adapter is a fragment field and lives longer than the view. Clearing it before super
     * lets the old RecyclerView and its view holders be released when the view is gone.
     */
    override fun onDestroyView() {
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = null
        super.onDestroyView()
    }

    /**
     * Called by the host after the name is edited elsewhere; the value goes straight to the view
     * model.
     */
    fun onNameChanged(name: String) {
        viewModel.onNameChanged(name)
    }

    fun onDescriptionChanged(description: String) {
        viewModel.onDescriptionChanged(description)
    }

    fun onDurationChanged(duration: Int) {
        viewModel.onDurationChanged(duration)
    }

    /**
     * Implements ProductDescriptionFragment.Listener; the body does nothing.
     */
    override fun onWebViewCreated() {

    }

    /**
     * Products newly picked for the step and products changed on existing rows go through separate
     * view model methods.
     */
    fun onProgramProductsAdded(programProducts: List<CreateProgramProduct>) {
        viewModel.onProgramProductsAdded(programProducts)
    }

    fun onProgramProductsEdited(programProducts: List<CreateProgramProduct>) {
        viewModel.onProgramProductsEdited(programProducts)
    }
}
