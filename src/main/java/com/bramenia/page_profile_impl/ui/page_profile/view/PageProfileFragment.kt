/*
 * Hosts the profile page as a container that swaps one child screen at a time into a single view
 * slot. Child screens report clicks through the listener interfaces, and most of these are
 * forwarded to the view model. The view model answers with open-events that the LiveData observers
 * turn into fragment transactions. A few clicks open screens directly instead. The owner found in
 * onAttach receives only auth errors and must be resolved before the view is created.
 */
package com.bramenia.page_profile_impl.ui.page_profile.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.garrorel.club.choose_language.ChooseLanguageFeatureApi
import com.garrorel.club.core_entity.chronic_diseases.ChronicDiseaseDetails
import com.garrorel.club.core_entity.profile.HealthAssistant
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.onbackpressed.setUpOnBackPressedForClearBackStack
import com.bramenia.page_profile.PageProfileFeatureApi
import com.bramenia.page_profile_impl.R
import com.bramenia.page_profile_impl.di.injector
import com.bramenia.page_profile_impl.ui.chronic_diseases.view.ChronicDiseasesFragment
import com.bramenia.page_profile_impl.ui.page_profile.viewmodel.PageProfileViewModel
import com.bramenia.page_profile_impl.ui.profile_editing.view.ProfileEditFragment
import com.bramenia.page_profile_impl.ui.profile_health.view.ProfileHealthFragment
import com.bramenia.page_profile_impl.ui.profile_health_assistant.view.ProfileHealthAssistantFragment
import com.bramenia.page_profile_impl.ui.profile_info.view.ProfileInfoFragment
import com.bramenia.page_profile_impl.ui.profile_notify.ProfileNotifyView
import com.bramenia.page_profile_impl.ui.profile_settings.ProfileSettingsView
import javax.inject.Inject

class PageProfileFragment: BaseFragment<PageProfileViewModel>(
    PageProfileViewModel::class,
    R.layout.page_profile_fragment_page_profile
),
    ProfileInfoFragment.Listener, ChronicDiseasesFragment.Listener,
    ProfileHealthFragment.Listener, ProfileSettingsView.Listener {

    companion object {
        fun createFragment() = PageProfileFragment()

        private const val PROFILE_LANGUAGES_FRAGMENT_TAG = "PROFILE_LANGUAGES_FRAGMENT_TAG"
        private const val PROFILE_HEALTH_FRAGMENT_TAG = "PROFILE_HEALTH_FRAGMENT_TAG"
        private const val PROFILE_NOTIFICATIONS_FRAGMENT_TAG = ProfileNotifyView.FRAGMENT_TAG
    }

    /**
     * Set once in onAttach and read only by onAuthError; because it is lateinit, reading it before
     * attach throws.
     */
    private lateinit var listener: PageProfileFeatureApi.Owner

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    @Inject
    lateinit var chooseLanguageFeatureApi: ChooseLanguageFeatureApi

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The owner is looked up in the target fragment, then up the parent chain, then in the activity
        listener = targetFragment as? PageProfileFeatureApi.Owner
            ?: run {
                // The walk starts at this fragment and climbs one level per loop, so the nearest
                // ancestor implementing Owner wins over more distant ones.
                var parent: Fragment = this
                // The loop ends at the top-level fragment, whose parentFragment is null; only then
                // is the activity tried.
                while (parent.parentFragment != null) {
                    parent = parent.requireParentFragment()

                    if (parent is PageProfileFeatureApi.Owner) {
                        return@run parent
                    }
                }

                // A null here falls through to the error call, so attach fails with
                // IllegalStateException when no candidate implements Owner.
                return@run activity as? PageProfileFeatureApi.Owner
            }
                ?: error("Nor targetFragment, neither parentFragment (or activity) implements listener ${PageProfileFeatureApi.Owner::class.java.simpleName}")

        // Injection runs after the owner lookup, so a missing owner fails before anything is
        // injected; chooseLanguageFeatureApi is first read inside an observer registered in
        // onViewCreated.
        injector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpOnBackPressedForClearBackStack()

        // Info opens without a back-stack entry, so it acts as the root screen; the others stack
        // on top of it and Back returns to it. Each observer is bound to viewLifecycleOwner and is
        // removed when the view is destroyed.
        viewModel.openProfileInfoFragmentLiveData.observe(viewLifecycleOwner, Observer {
            openFragment(ProfileInfoFragment.createFragment())
        })
        viewModel.openProfileSettingsFragmentLiveData.observe(viewLifecycleOwner, Observer {
            openFragment(ProfileSettingsView.createFragment(), true, "PROFILE_SETTINGS_FRAGMENT_TAG")
        })
        viewModel.openProfileHealthFragmentLiveData.observe(viewLifecycleOwner, Observer {
            // The tag is what onChronicDiseasesSelected later uses to find this screen again.
            openFragment(ProfileHealthFragment.createFragment(), true, PROFILE_HEALTH_FRAGMENT_TAG)
        })
        viewModel.openNotificationsFragmentLiveData.observe(viewLifecycleOwner, Observer {
            openFragment(ProfileNotifyView.createFragment(), true, PROFILE_NOTIFICATIONS_FRAGMENT_TAG)
        })
        viewModel.openLanguagesFragmentLiveData.observe(viewLifecycleOwner, Observer {
            openFragment(
                fragment = chooseLanguageFeatureApi.chooseLanguageFragment,
                addToBackStack = true,
                tag = PROFILE_LANGUAGES_FRAGMENT_TAG
            )
        })
        viewModel.openDiseasesFragmentLiveData.observe(viewLifecycleOwner, Observer {
            // Diseases is opened on the back stack with no tag; onChronicDiseasesSelected pops it
            // to return to the screen it replaced.
            openFragment(ChronicDiseasesFragment.createFragment(), true)
        })
    }

    override fun onSettingsClick() {
        viewModel.onSettingsClick()
    }

    override fun onQuestionsClick() {

    }

    override fun onHealthClick() {
        viewModel.onHealthClick()
    }

    /**
     * Edit and health-assistant screens open here directly, bypassing the view model.
     */
    override fun onEditProfileClick() {
        openFragment(ProfileEditFragment.createFragment(), true)
    }

    override fun onHealthAssistantClick(healthAssistant: HealthAssistant) {
        openFragment(ProfileHealthAssistantFragment.createFragment(healthAssistant), true)
    }

    override fun onAuthError() {
        listener.onAuthError()
    }

    override fun onChronicDiseasesSelected(diseases: List<ChronicDiseaseDetails>) {
        // Precondition: the health screen must already have been opened under
        // PROFILE_HEALTH_FRAGMENT_TAG. If the lookup returns null, the cast below throws.
        childFragmentManager.popBackStack()
        val myFragment: ProfileHealthFragment = childFragmentManager.findFragmentByTag(
            PROFILE_HEALTH_FRAGMENT_TAG) as ProfileHealthFragment
        myFragment.onChronicDiseasesChanged(diseases)
    }

    override fun onChangeDiseasesClick(diseases: List<ChronicDiseaseDetails>) {
        viewModel.onChangeDiseasesClick(diseases)
    }

    override fun onLanguagesClick() {
        viewModel.onLanguagesClick()
    }

    override fun onNotificationsClick() {
        viewModel.onNotificationsClick()
    }

    /**
     * The new fragment replaces whatever is in fragmentContainerView. The back-stack entry has no
     * name, so popBackStack undoes only the most recent transaction. commit is asynchronous, so
     * the swap happens after this method returns.
     */
    private fun openFragment(fragment: Fragment, addToBackStack: Boolean = false, tag: String? = null){
        childFragmentManager.beginTransaction().let { transaction ->
            transaction.replace(R.id.fragmentContainerView, fragment, tag)
            if (addToBackStack) transaction.addToBackStack(null)
            transaction.commit()
        }
    }

}
