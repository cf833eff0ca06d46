/*
 * Drives a four-page onboarding pager. It holds a fixed page list, switches the toolbar, page
 * indicator and next button as the user moves between pages, and signals completion. The view
 * reports each page change to onPageChanged. Either button goes through finishOnboarding, which
 * first records through the interactor that onboarding was shown and then fires an event so the
 * screen can leave.
 */
package com.garrorel.club.onboarding_impl.ui.onboarding.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.OnboardingInteractor
import com.garrorel.club.onboarding_impl.R
import com.garrorel.club.onboarding_impl.ui.onboarding.view.OnboardingPagerAdapter

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class OnboardingViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val onboardingInteractor: OnboardingInteractor,
) : BaseViewModel() {

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<OnboardingViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): OnboardingViewModel
    }

    /**
     * The list is fixed at construction. onPageChanged reads its lastIndex, so adding or removing
     * a page moves the last-page check along with it.
     */
    val pagesLiveData = MutableLiveData(
        listOf(
            OnboardingPagerAdapter.Page(
                drawable = R.drawable.onboarding_page_1,
                header = R.string.onboarding_slides_slide1_title,
                description = R.string.onboarding_slides_slide1_desc
            ),
            OnboardingPagerAdapter.Page(
                drawable = R.drawable.onboarding_page_2,
                header = R.string.onboarding_slides_slide2_title,
                description = R.string.onboarding_slides_slide2_desc
            ),
            OnboardingPagerAdapter.Page(
                drawable = R.drawable.onboarding_page_3,
                header = R.string.onboarding_slides_slide3_title,
                description = R.string.onboarding_slides_slide3_desc
            ),
            OnboardingPagerAdapter.Page(
                drawable = R.drawable.onboarding_page_4,
                header = R.string.onboarding_slides_slide4_title,
                description = R.string.onboarding_slides_slide4_desc
            ),
        )
    )

    val toolbarIsVisibleLiveData = MutableLiveData(true)

    val pageIndicatorIsVisibleLiveData = MutableLiveData(true)

    /**
     * Starts false to match the opening page. onPageChanged keeps it the inverse of the toolbar
     * and indicator flags.
     */
    val buttonNextIsVisibleLiveData = MutableLiveData(false)

    val callOnOnboardingFinishedLiveData = SingleLiveEvent<Unit>()

    fun onPageChanged(position: Int) {
        // With four pages lastIndex is 3. Position 3 hides the toolbar and indicator and shows the
        // next button, while positions 0 to 2 do the reverse. If the list value were null,
        // lastPagePosition is null, no Int equals it, and every page counts as not last.
        val lastPagePosition = pagesLiveData.value?.lastIndex
        val isLastPage = lastPagePosition == position
        toolbarIsVisibleLiveData.value = !isLastPage
        pageIndicatorIsVisibleLiveData.value = !isLastPage
        buttonNextIsVisibleLiveData.value = isLastPage
    }

    fun onNextClick() {
        finishOnboarding()
    }

    fun onSkipClick() {
        finishOnboarding()
    }

    private fun finishOnboarding() {
        // The flag is set before the event fires, so whatever handles the event already sees
        // onboarding as shown.
        onboardingInteractor.isOnboardingShown = true
        callOnOnboardingFinishedLiveData.call()
    }

}
