/*
 * Runs a multi-screen flow for creating a program inside one child fragment container, and acts as
 * the listener for every screen in that flow. Each screen is shown with openFragment, which
 * replaces the container's content. Most edit screens are also pushed onto the child back stack.
 * When a screen reports a result, this class pops the back stack and passes the value to the
 * program summary or step edit fragment, found by its tag. View model live data opens the info
 * screen and the catalog, and final outcomes (created, canceled, auth error) go to an Owner
 * resolved in onAttach.
 */
package com.garrorel.club.create_program_impl.ui.program_edit

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.garrorel.club.core_entity.create_program.CreateProgramProduct
import com.garrorel.club.core_entity.create_program.CreateProgramRemark
import com.garrorel.club.core_entity.create_program.CreateProgramStage
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_entity.program.ProgramStage
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.onbackpressed.setUpOnBackPressedForClearBackStack
import com.garrorel.club.create_program.CreateProgramFeatureApi.Owner
import com.garrorel.club.create_program_impl.R
import com.garrorel.club.create_program_impl.di.getInjector
import com.garrorel.club.create_program_impl.ui.catalog.view.CatalogFragment
import com.garrorel.club.create_program_impl.ui.catalog_product_details.view.CatalogProductDetailsFragment
import com.garrorel.club.create_program_impl.ui.info.view.InfoFragment
import com.garrorel.club.create_program_impl.ui.info_description.view.InfoDescriptionFragment
import com.garrorel.club.create_program_impl.ui.info_name.view.InfoNameFragment
import com.garrorel.club.create_program_impl.ui.info_remark.view.InfoRemarkFragment
import com.garrorel.club.create_program_impl.ui.info_short_description.view.InfoShortDescriptionFragment
import com.garrorel.club.create_program_impl.ui.program_country.ProgramCountryView
import com.garrorel.club.create_program_impl.ui.program_step_edit.ProgramStepEditView
import com.garrorel.club.create_program_impl.ui.program_summary.view.ProgramSummaryFragment
import com.garrorel.club.create_program_impl.ui.step_info.view.StepInfoFragment
import com.garrorel.club.create_program_impl.ui.step_info_description.view.StepInfoDescriptionFragment
import com.garrorel.club.create_program_impl.ui.step_info_duration.view.StepInfoDurationFragment
import com.garrorel.club.create_program_impl.ui.step_info_name.view.StepInfoNameFragment
import javax.inject.Inject

/**
 * Before any "Entered" or "Added" callback arrives, the summary or step edit fragment must already
 * have been opened under its tag. Otherwise the cast after findFragmentByTag fails with an
 * exception.
 */
internal class ProgramEditView : BaseFragment<ProgramEditViewModel>(ProgramEditViewModel::class, R.layout.fragment_program_edit),
    InfoFragment.Listener,
    ProgramSummaryFragment.Listener,
    ProgramCountryView.Listener,
    InfoNameFragment.Listener,
    InfoDescriptionFragment.Listener,
    InfoShortDescriptionFragment.Listener,
    StepInfoFragment.Listener,
    ProgramStepEditView.Listener,
    StepInfoNameFragment.Listener,
    StepInfoDescriptionFragment.Listener,
    StepInfoDurationFragment.Listener,
    CatalogFragment.Listener,
    CatalogProductDetailsFragment.Listener,
    InfoRemarkFragment.Listener {

    companion object {

        /**
         * The program summary is registered under this tag in onInfoEntered. The step edit screen
         * is registered under the next tag in onEditStageClick and onStepInfoEntered.
         */
        private const val PROGRAM_SUMMARY_FRAGMENT_TAG = "program_summary_fragment_tag"
        private const val STEP_SUMMARY_FRAGMENT_TAG = "step_summary_fragment_tag"

        /**
         * Passes no arguments. The flow's starting data comes from the view model, not from a
         * Bundle.
         */
        fun createFragment(): ProgramEditView {
            return ProgramEditView()
        }
    }

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Assigned in onAttach. Because it is lateinit, an Owner callback that ran before attach would
     * throw.
     */
    private lateinit var featureOwner: Owner

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection fills abstractViewModelFactory. It must happen before onViewCreated touches
        // viewModel.
        getInjector(this).inject(this)
        val targetOwner = if (targetFragment is Owner) targetFragment as Owner else null

        // Owner lookup order: target fragment, then the nearest parent fragment, then the activity
        featureOwner = targetOwner ?: run {
            // The walk starts at this fragment but only tests its ancestors, so the first parent
            // that implements Owner wins.
            var fragment: Fragment? = this
            while (fragment?.parentFragment != null) {
                fragment = fragment.requireParentFragment()
                if (fragment is Owner) {
                    return@run fragment
                }
            }
            // The activity is tried only when no parent implements Owner. If neither does, the
            // elvis below throws.
            if (activity is Owner) return@run activity as Owner
            else null
        } ?: throw IllegalStateException(
            "Nor targetFragment, neither parentFragment (or activity) implements listener " +
                Owner::class.java.simpleName
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpOnBackPressedForClearBackStack()

        viewModel.apply {
            // The info screen is opened without a back stack entry, so it becomes the base of the
            // child stack.
            openInfoFragmentLiveData.observe(viewLifecycleOwner) {
                openFragment(InfoFragment.createFragment())
            }
            openCatalogFragmentLiveData.observe(viewLifecycleOwner) {
                Log.e("MyLog", "openCatalogFragmentLiveData $it")
                // The catalog is opened with the live data value as its argument and added to the
                // back stack. onProgramProductsAdded later pops it.
                openFragment(CatalogFragment.create(it), true)
            }
        }
    }

    override fun onInfoEntered(
        name: String,
        shortDescription: String,
        description: String,
        country: Country
    ) {
        // The summary is pushed under its tag, so later edit results can find it.
        openFragment(
            ProgramSummaryFragment.createFragment(
                name, shortDescription, description, country
            ), true, PROGRAM_SUMMARY_FRAGMENT_TAG
        )
        // The country is also handed to the view model. onEditStageClick and onStepInfoEntered
        // later read viewModel.country with !!, so a country must be available there by then.
        viewModel.onCountrySelected(country)
    }

    override fun onProgramNameEditClick(name: String) {
        openFragment(InfoNameFragment.createFragment(name), true)
    }

    override fun onProgramShortDescriptionEditClick(shortDescription: String) {
        openFragment(InfoShortDescriptionFragment.createFragment(shortDescription), true)
    }

    override fun onProgramDescriptionEditClick(description: String) {
        openFragment(InfoDescriptionFragment.createFragment(description), true)
    }

    override fun onProgramCountryEditClick(country: Country) {
        openFragment(ProgramCountryView.createFragment(country), true)
    }

    override fun onProgramRemarkEditClick(remark: CreateProgramRemark?) {
        openFragment(InfoRemarkFragment.createFragment(remark), true)
    }

    override fun onProgramSummaryCanceled() {
        featureOwner.onCreateProgramCanceled()
    }

    override fun onProgramAddStepClick() {
        openFragment(StepInfoFragment.createFragment(), true)
    }

    override fun onProgramCreated() {
        featureOwner.onProgramCreated()
    }

    override fun onAuthError() {
        featureOwner.onAuthError()
    }

    override fun onEditStageClick(createProgramStage: CreateProgramStage) {
        // Editing an existing stage opens the step edit screen directly over the summary. Only one
        // screen is then above the summary, which is why onStepEdited pops once.
        openFragment(
            ProgramStepEditView.createFragment(createProgramStage, viewModel.country!!),
            true,
            tag = STEP_SUMMARY_FRAGMENT_TAG
        )
    }

    override fun onInfoCanceled() {
        featureOwner.onCreateProgramCanceled()
    }

    override fun onInfoCountrySelected(country: Country) {
        // popBackStack only schedules the pop. The summary is reached through its tag rather than
        // through what is currently on screen.
        childFragmentManager.popBackStack()
        (childFragmentManager.findFragmentByTag(PROGRAM_SUMMARY_FRAGMENT_TAG) as ProgramSummaryFragment)
            .onCountryChanged(country)
        viewModel.onCountrySelected(country)
    }

    override fun onInfoCountryClosed() {
        childFragmentManager.popBackStack()
    }

    override fun onInfoNameEntered(name: String) {
        // The same pattern applies to each program field: pop the editor, then push the new value
        // into the tagged summary.
        childFragmentManager.popBackStack()
        (childFragmentManager.findFragmentByTag(PROGRAM_SUMMARY_FRAGMENT_TAG) as ProgramSummaryFragment)
            .onNameChanged(name)
    }

    override fun onInfoNameClosed() {
        childFragmentManager.popBackStack()
    }

    override fun onInfoDescriptionEntered(description: String) {
        childFragmentManager.popBackStack()
        (childFragmentManager.findFragmentByTag(PROGRAM_SUMMARY_FRAGMENT_TAG) as ProgramSummaryFragment)
            .onDescriptionChanged(description)
    }

    override fun onInfoShortDescriptionEntered(shortDescription: String) {
        childFragmentManager.popBackStack()
        (childFragmentManager.findFragmentByTag(PROGRAM_SUMMARY_FRAGMENT_TAG) as ProgramSummaryFragment)
            .onShortDescriptionChanged(shortDescription)
    }

    override fun onInfoDescriptionClosed() {
        childFragmentManager.popBackStack()
    }

    override fun onInfoShortDescriptionClosed() {
        childFragmentManager.popBackStack()
    }

    override fun onStepInfoEntered(name: String, description: String, duration: Int) {
        // A new stage is built with id 0 and an empty product list, then opened under the step
        // tag. The back stack becomes summary, step info, step edit.
        openFragment(
            ProgramStepEditView.createFragment(
                ProgramStage(0L, name, description, duration, emptyList(), false),
                viewModel.country!!
            ),
            true,
            STEP_SUMMARY_FRAGMENT_TAG
        )
    }

    override fun onStepInfoCanceled() {
        childFragmentManager.popBackStack()
    }

    override fun onStepNameEditClick(name: String) {
        openFragment(StepInfoNameFragment.createFragment(name), true)
    }

    override fun onStepDescriptionEditClick(description: String) {
        openFragment(StepInfoDescriptionFragment.createFragment(description), true)
    }

    override fun onStepDurationEditClick(duration: Int) {
        openFragment(StepInfoDurationFragment.createFragment(duration), true)
    }

    // Pops both the step edit screen and the step info screen beneath it
    override fun onStepSummaryCanceled() {
        childFragmentManager.popBackStack()
        childFragmentManager.popBackStack()
    }

    override fun onStepEditCanceled() {
        childFragmentManager.popBackStack()
    }

    override fun onStepAddProductClick() {
        // Only the view model is notified. Its openCatalogFragmentLiveData, observed in
        // onViewCreated, then opens the catalog.
        viewModel.onStepAddProductClick()
    }

    override fun onStepAdded(createProgramStage: CreateProgramStage) {
        // Two pops remove the step edit screen and the step info screen. For example, the stack
        // summary → step info → step edit returns to the summary before it receives the new stage.
        childFragmentManager.popBackStack()
        childFragmentManager.popBackStack()
        (childFragmentManager.findFragmentByTag(PROGRAM_SUMMARY_FRAGMENT_TAG) as ProgramSummaryFragment)
            .onStepAdded(createProgramStage)
    }

    override fun onStepEdited(createProgramStage: CreateProgramStage) {
        // One pop is enough here. This path is reached after onEditStageClick, which placed the
        // step edit screen directly on the summary.
        childFragmentManager.popBackStack()
        (childFragmentManager.findFragmentByTag(PROGRAM_SUMMARY_FRAGMENT_TAG) as ProgramSummaryFragment)
            .onStepEdited(createProgramStage)
    }

    override fun onStepInfoNameEntered(name: String) {
        // Each step field editor sits above the step edit screen. Popping once and then looking up
        // the step tag delivers the value to it.
        childFragmentManager.popBackStack()
        (childFragmentManager.findFragmentByTag(STEP_SUMMARY_FRAGMENT_TAG) as ProgramStepEditView)
            .onNameChanged(name)
    }

    override fun onStepInfoNameClosed() {
        childFragmentManager.popBackStack()
    }

    override fun onStepInfoDescriptionEntered(description: String) {
        childFragmentManager.popBackStack()
        (childFragmentManager.findFragmentByTag(STEP_SUMMARY_FRAGMENT_TAG) as ProgramStepEditView)
            .onDescriptionChanged(description)
    }

    override fun onStepInfoDescriptionClosed() {
        childFragmentManager.popBackStack()
    }

    override fun onStepInfoDurationEntered(duration: Int) {
        childFragmentManager.popBackStack()
        (childFragmentManager.findFragmentByTag(STEP_SUMMARY_FRAGMENT_TAG) as ProgramStepEditView)
            .onDurationChanged(duration)
    }

    override fun onStepInfoDurationClosed() {
        childFragmentManager.popBackStack()
    }

    override fun onProgramProductsAdded(programProducts: List<CreateProgramProduct>) {
        // Pops the catalog opened from openCatalogFragmentLiveData, then adds the products to the
        // step edit screen.
        childFragmentManager.popBackStack()
        (childFragmentManager.findFragmentByTag(STEP_SUMMARY_FRAGMENT_TAG) as ProgramStepEditView)
            .onProgramProductsAdded(programProducts)
    }

    /**
     * Unlike onProgramProductsAdded, this forwards the edited products without changing the back
     * stack.
     */
    override fun onProgramProductsEdited(programProducts: List<CreateProgramProduct>) {
        (childFragmentManager.findFragmentByTag(STEP_SUMMARY_FRAGMENT_TAG) as ProgramStepEditView)
            .onProgramProductsEdited(programProducts)
    }

    override fun onInfoRemarkEntered(remark: CreateProgramRemark?) {
        // The remark may be null. It is passed on as-is to the summary's onRemarkChanged.
        childFragmentManager.popBackStack()
        (childFragmentManager.findFragmentByTag(PROGRAM_SUMMARY_FRAGMENT_TAG) as ProgramSummaryFragment)
            .onRemarkChanged(remark)
    }

    override fun onInfoRemarkClosed() {
        childFragmentManager.popBackStack()
    }

    /**
     * Replace leaves only one child in the container. The default adds no back stack entry and no
     * tag, so such a screen cannot be popped or looked up later.
     */
    private fun openFragment(
        fragment: Fragment,
        addToBackStack: Boolean = false,
        tag: String? = null
    ) {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainerView, fragment, tag)
            .apply {
                if (addToBackStack) {
                    // The entry has a null name, so every popBackStack call in this class removes
                    // exactly the most recent entry.
                    addToBackStack(null)
                }
            }
            .commit()
    }
}
