/*
 * Runs the program-info step of program creation and shows child screens inside
 * fragmentContainerView. Child screens report back through the ProgramCountryView and
 * InfoNameAndDescriptionFragment listener callbacks, and this fragment forwards each one to
 * InfoViewModel. The view model answers through LiveData that open child screens, fill the
 * progress bar and show or hide the toolbar back arrow. When name, descriptions and country are
 * all collected, the result goes to the Listener found in onAttach. The toolbar action text
 * reports a cancel to that same Listener.
 */
package com.garrorel.club.create_program_impl.ui.info.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.onbackpressed.setUpOnBackPressedForClearBackStack
import com.garrorel.club.create_program_impl.R
import com.garrorel.club.create_program_impl.di.getInjector
import com.garrorel.club.create_program_impl.ui.info.viewmodel.InfoViewModel
import com.garrorel.club.create_program_impl.ui.info_name_and_description.view.InfoNameAndDescriptionFragment
import com.garrorel.club.create_program_impl.ui.info_name_and_description.viewmodel.InfoNameAndDescriptionViewModel
import com.garrorel.club.create_program_impl.ui.program_country.ProgramCountryView
import com.google.android.material.progressindicator.LinearProgressIndicator
import javax.inject.Inject

internal class InfoFragment : BaseFragment<InfoViewModel>(
    InfoViewModel::class,
    R.layout.create_program_fragment_info
), ProgramCountryView.Listener, InfoNameAndDescriptionFragment.Listener {

    companion object {
        fun createFragment(): InfoFragment {
            return InfoFragment()
        }
    }

    /**
     * Filled by the inject call in onAttach. Because it is lateinit, reading it before injection
     * throws.
     */
    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory


    /**
     * Set once in onAttach. That lookup ends in error() when no candidate implements Listener, so
     * the observers and toolbar clicks can rely on it being set.
     */
    private lateinit var listener: Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs right after super.onAttach, so the factory is in place before the view
        // model is first used.
        getInjector(this).inject(this)

        // Looks for the listener in the target fragment, then up the parent chain, then in the activity
        listener = targetFragment as? Listener
            ?: generateSequence<Fragment>(this) { it.parentFragment }
                .map { it.parentFragment }
                .firstNotNullOfOrNull { it as? Listener }
            ?: activity as? Listener
                    ?: error(
            "Nor targetFragment, neither parentFragment (or activity) implements " +
                    "listener ${Listener::class.java.simpleName}"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpOnBackPressedForClearBackStack()

        setUpToolbar()

        // Each event replaces the child container with a new InfoNameAndDescriptionFragment.
        // openFragment defaults to no back stack entry, so pressing back does not return to an
        // earlier child.
        viewModel.openInfoNameAndDescriptionFragmentLiveData.observe(viewLifecycleOwner) {
            openFragment(InfoNameAndDescriptionFragment.createFragment())
        }

        viewModel.progressIndicatorProgressLiveData.observe(viewLifecycleOwner) {
            // The view model sends 50 for the country step and 100 for the name step.
            requireView().findViewById<LinearProgressIndicator>(R.id.progressIndicator).progress = it
        }

        viewModel.backButtonIsVisibleLiveData.observe(viewLifecycleOwner) {
            // False clears the navigation icon, which leaves nothing to tap for the navigation
            // listener set in setUpToolbar.
            if (it) {
                requireView().findViewById<UiKitToolbar>(R.id.toolbar)
                    .setNavigationIcon(R.drawable.uikit_ic_24_android_back)
            } else {
                requireView().findViewById<UiKitToolbar>(R.id.toolbar).navigationIcon = null
            }
        }

        viewModel.callOnInfoEnteredLiveData.observe(viewLifecycleOwner) {
            // The ProgramParams fields are passed one by one. Country is never null here because
            // the view model fills in a fallback.
            listener.onInfoEntered(it.name, it.shortDescription, it.description, it.country)
        }
    }

    private fun setUpToolbar() {
        val toolbar = requireView().findViewById<UiKitToolbar>(R.id.toolbar)
        // The back arrow goes through the activity's back handling instead of popping child
        // fragments directly.
        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        toolbar.setOnActionTextClickListener {
            listener.onInfoCanceled()
        }
    }

    /**
     * The transaction uses replace, so at most one child screen sits in the container. A back
     * stack entry is added only when asked, and it has no name.
     */
    private fun openFragment(fragment: Fragment, addToBackStack: Boolean = false) {
        val fragmentTransaction = childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainerView, fragment)
        if (addToBackStack) fragmentTransaction.addToBackStack(null)
        fragmentTransaction
            .commit()
    }

    /**
     * The child-screen callbacks only forward to the view model, which keeps all step state.
     */
    override fun onInfoCountryShown() {
        viewModel.onInfoCountryShown()
    }

    override fun onInfoCountrySelected(country: Country) {
        viewModel.onCountrySelected(country)
    }

    override fun onInfoNameAndDescriptionShown() {
        viewModel.onInfoNameAndDescriptionShown()
    }

    /**
     * ProgramInfo is unpacked because the view model takes plain strings.
     */
    override fun onInfoNameAndDescriptionEntered(programInfo: InfoNameAndDescriptionViewModel.ProgramInfo) {
        viewModel.onNameAndDescriptionEntered(
            programInfo.name,
            programInfo.shortDescription,
            programInfo.description
        )
    }

    /**
     * In onAttach, the implementation is taken from the target fragment first, then an ancestor
     * fragment, then the activity.
     */
    interface Listener {
        fun onInfoCanceled()
        fun onInfoEntered(
            name: String,
            shortDescription: String,
            description: String,
            country: Country
        )
    }
}
