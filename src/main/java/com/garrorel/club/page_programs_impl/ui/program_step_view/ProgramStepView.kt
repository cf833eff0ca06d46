/*
 * Shows one program stage in a full-height bottom sheet with the stage's name, its description and
 * its products. createFragment packs the program, the stage and a coral flag into the arguments,
 * and ProgramStepViewModel reads the stage and the flag back through its SavedStateHandle.
 * onViewCreated observes the view model's derived live data. Products are shown either as a single
 * coral card or as a dosing list, and tapping one opens a product description sheet for the
 * program's country.
 */
package com.garrorel.club.page_programs_impl.ui.program_step_view

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_entity.program.ProgramProduct
import com.garrorel.club.core_entity.program.ProgramStage
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.fullexpandeddialog.FullExpandedBottomSheetDialogFragment
import com.garrorel.club.core_ui.formatEmptyStrings
import com.garrorel.club.core_ui.getDescriptionFromHtml
import com.garrorel.club.core_ui.uikit_utils.toUiKitCoralProgramProductDosingModel
import com.garrorel.club.core_ui.uikit_utils.toUiKitProgramProductDosingModel
import com.garrorel.club.page_programs_impl.R
import com.garrorel.club.page_programs_impl.di.getInjector
import com.garrorel.club.page_programs_impl.ui.product_description.view.ProductDescriptionFragment

import kotlinx.android.synthetic.main.fragment_program_step.*

import javax.inject.Inject

class ProgramStepView :
    FullExpandedBottomSheetDialogFragment<ProgramStepViewModel>(
        ProgramStepViewModel::class,
        R.layout.fragment_program_step
    ) {

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Injection fills abstractViewModelFactory, the factory override the base class declares,
     * before onViewCreated first reads viewModel.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        getInjector(this).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeImageView.setOnClickListener { dismiss() }

        viewModel.nameLiveData.observe(viewLifecycleOwner) {
            toolbar.setTitle(it)
        }

        viewModel.descriptionLiveData.observe(viewLifecycleOwner) {
            descriptionTextView.text = it.formatEmptyStrings().getDescriptionFromHtml()
        }

        // isCoral is fixed when the view model is built, so each emission goes through the same
        // branch and toggles the same pair of views.
        viewModel.productsLiveData.observe(viewLifecycleOwner) { products ->
            if (viewModel.isCoral) {
                toolbar.setTitleGravity(Gravity.CENTER)
                // first() throws if the stage has no products, and in coral mode any products
                // after the first are not shown.
                val product = products.first()

                val coralUiModel =
                    product.toUiKitCoralProgramProductDosingModel(requireContext())
                programProductDosingList.isVisible = false
                coralProgramProductDosing.isVisible = true
                coralProgramProductDosing.setModel(coralUiModel)
                coralProgramProductDosing.setOnClickListener {
                    openProduct(products.first())
                }
            } else {
                val uiModels =
                    products.map { it.toUiKitProgramProductDosingModel(requireContext()) }
                programProductDosingList.isVisible = true
                coralProgramProductDosing.isVisible = false
                // The click callback maps the tapped model back to its product by id, and nothing
                // opens if no id matches.
                programProductDosingList.setModels(uiModels) { model ->
                    products.firstOrNull {
                        it.id == model.id
                    }?.let { openProduct(it) }
                }
            }
        }
    }

    private fun openProduct(product: ProgramProduct) {
        // With no arguments nothing opens, and the cast throws if the "PROGRAM" entry is missing
        // or holds another type.
        arguments?.let {
            val program = it["PROGRAM"] as Program
            // code!! throws if the product has no code.
            ProductDescriptionFragment.createFragment(product.code!!, program.country)
                .show(childFragmentManager, null)
        }
    }

    companion object {
        fun createFragment(
            program: Program,
            stage: ProgramStage,
            isCoral: Boolean
        ): ProgramStepView {
            return ProgramStepView().apply {
                // These keys are the view model's ARG_PROGRAM, ARG_PROGRAM_STAGE and ARG_IS_CORAL
                // values, which it reads from saved state, so renaming one breaks the link.
                // bundleOf throws for values a Bundle cannot store.
                arguments = bundleOf(
                    "PROGRAM" to program,
                    "PROGRAM_STAGE" to stage,
                    "IS_CORAL" to isCoral
                )
            }
        }
    }

    override fun isTopMargin() = true
}
