/*
 * Fragment that shows the onboarding pages in a ViewPager. It forwards button clicks and page
 * changes to OnboardingViewModel, and mirrors that view model's LiveData onto the views. onAttach
 * injects the fragment and resolves the Owner before any view exists. The finish signal observed
 * in onViewCreated can therefore always reach featureOwner.
 */
package com.garrorel.club.onboarding_impl.ui.onboarding.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.onPageChanged
import com.garrorel.club.onboarding.OnboardingFeatureApi
import com.garrorel.club.onboarding_impl.R
import com.garrorel.club.onboarding_impl.di.getInjector
import com.garrorel.club.onboarding_impl.ui.onboarding.viewmodel.OnboardingViewModel
import kotlinx.android.synthetic.main.onboarding_fragment_onboarding.*
import javax.inject.Inject

class OnboardingFragment : BaseFragment<OnboardingViewModel>(OnboardingViewModel::class, R.layout.onboarding_fragment_onboarding) {

    companion object {

        fun createFragment(): OnboardingFragment {
            return OnboardingFragment()
        }
    }

    /**
     * Filled by inject() in onAttach.
     */
    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Created with the fragment, so it outlives each view. onDestroyView detaches it from the
     * pager.
     */
    private val adapter = OnboardingPagerAdapter()

    /**
     * Assigned in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var featureOwner: OnboardingFeatureApi.Owner

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs first, so the factory is set before the owner lookup and before any view
        // is created.
        getInjector().inject(this)

        // Owner lookup order: target fragment, then parent fragments, then the activity
        var owner = targetFragment as? OnboardingFeatureApi.Owner
        if (owner == null) {
            var fragment: Fragment = this
            // Walks up the parent fragments and stops at the first one that implements Owner. At
            // the top of the chain it falls back to the activity. Example: with Activity > A > B >
            // this, where only A is an Owner, B is checked first and then A matches.
            while (true) {
                if (fragment.parentFragment == null) {
                    owner = activity as? OnboardingFeatureApi.Owner
                    break
                }
                fragment = fragment.requireParentFragment()
                if (fragment is OnboardingFeatureApi.Owner) {
                    owner = fragment
                    break
                }
            }
        }
        // Fails at attach time when no owner is found, rather than later when onboarding finishes.
        featureOwner = owner ?: throw IllegalStateException(
            "Nor targetFragment, neither parentFragment (or activity) implements listener " +
                OnboardingFeatureApi.Owner::class.java.simpleName
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViewPager()
        buttonNext.setOnClickListener { viewModel.onNextClick() }
        toolbar.setOnActionTextClickListener { viewModel.onSkipClick() }

        // The adapter's pages setter calls notifyDataSetChanged.
        viewModel.pagesLiveData.observe(viewLifecycleOwner) { adapter.pages = it }
        // isInvisible hides the view but keeps its layout space, so the other views don't shift.
        viewModel.toolbarIsVisibleLiveData.observe(viewLifecycleOwner) { toolbar.isInvisible = !it }
        viewModel.pageIndicatorIsVisibleLiveData.observe(viewLifecycleOwner) { pageIndicatorView.isInvisible = !it }
        viewModel.buttonNextIsVisibleLiveData.observe(viewLifecycleOwner) { buttonNext.isInvisible = !it }

        // The emitted value is ignored; each emission notifies the owner.
        viewModel.callOnOnboardingFinishedLiveData.observe(viewLifecycleOwner) {
            featureOwner.onOnboardingFinished()
        }
    }

    override fun onDestroyView() {
        // Clearing the adapter unregisters the pager's observer, so the adapter that the fragment
        // keeps doesn't hold the destroyed view.
        viewPager.adapter = null
        super.onDestroyView()
    }

    private fun setUpViewPager() {
        viewPager.adapter = adapter
        // Forwards page changes to the view model.
        viewPager.onPageChanged { viewModel.onPageChanged(it) }
    }
}
