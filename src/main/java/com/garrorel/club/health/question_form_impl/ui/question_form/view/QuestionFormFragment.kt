/*
 * Runs a multi-step health questionnaire inside one screen. The view model decides which step to
 * show by emitting on its navigation LiveData, and this fragment swaps that step into a child
 * container. Each step reports back through its Listener interface, and every callback is
 * forwarded unchanged to the matching view model method. The view model also pushes progress and
 * back-arrow visibility. Completion and auth failures go to an owner that is resolved in onAttach,
 * which runs before any of these observers are registered.
 */
package com.garrorel.club.health.question_form_impl.ui.question_form.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core_entity.profile.ProfileOccupancy
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.onbackpressed.setUpOnBackPressedForClearBackStack
import com.garrorel.club.health.question_form.QuestionFormFeatureApi
import com.garrorel.club.health.question_form_impl.R
import com.garrorel.club.health.question_form_impl.di.getInjector
import com.garrorel.club.health.question_form_impl.ui.chronic_diseases.view.ChronicDiseasesFragment
import com.garrorel.club.health.question_form_impl.ui.daily_routine.view.DailyRoutineFragment
import com.garrorel.club.health.question_form_impl.ui.lifestyle.view.LifestyleFragment
import com.garrorel.club.health.question_form_impl.ui.question_form.viewmodel.QuestionFormViewModel
import com.garrorel.club.health.question_form_impl.ui.user_parameters.view.UserParametersFragment
import com.google.android.material.progressindicator.LinearProgressIndicator
import javax.inject.Inject

class QuestionFormFragment :
    BaseFragment<QuestionFormViewModel>(
        QuestionFormViewModel::class,
        R.layout.question_form_fragment_question_form
    ),
    UserParametersFragment.Listener,
    DailyRoutineFragment.Listener,
    LifestyleFragment.Listener,
    ChronicDiseasesFragment.Listener {

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Assigned in onAttach, which throws when no owner exists, so the completion and auth
     * callbacks can use it without checks.
     */
    private lateinit var featureOwner: QuestionFormFeatureApi.Owner

    companion object {

        /**
         * Matched as a substring of the error message, so any text containing 401 anywhere, such
         * as "HTTP 401 Unauthorized", is treated as an auth failure.
         */
        private const val ERROR_UNAUTHORISED_CODE = "401"

        fun createFragment(profileOccupancy: ProfileOccupancy): QuestionFormFragment {
            // bundleOf throws IllegalArgumentException for value types a Bundle cannot hold.
            // Anything reading the arguments must use this exact key.
            val bundle = bundleOf(
                "PROFILE_OCCUPANCY" to profileOccupancy
            )
            return QuestionFormFragment().apply { arguments = bundle }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach, so the injected factory field is filled early in the
        // lifecycle.
        getInjector().inject(this)

        // Owner is looked up in the target fragment first, then up the parent chain, then the activity
        val foundOwner = listOfNotNull(
            targetFragment as? QuestionFormFeatureApi.Owner,
            findParentOwner()
        ).firstOrNull()

        // listOfNotNull drops a missing target, so the first non-null candidate wins. When none is
        // found, error() throws IllegalStateException and the fragment never finishes attaching.
        featureOwner = foundOwner ?: error(
            "Nor targetFragment, neither parentFragment (or activity) implements listener " +
                QuestionFormFeatureApi.Owner::class.java.simpleName
        )
    }

    /**
     * Walks parentFragment links upward and returns the nearest ancestor that implements Owner.
     * For a chain this -> A -> B where only B implements it, the loop steps to A, then to B, and
     * returns B. At the top it falls back to the activity, or returns null.
     */
    private fun Fragment.findParentOwner(): QuestionFormFeatureApi.Owner? {
        var fragment: Fragment? = this
        while (true) {
            val parent = fragment?.parentFragment ?: break
            fragment = parent
            if (parent is QuestionFormFeatureApi.Owner) {
                return parent
            }
        }
        return activity as? QuestionFormFeatureApi.Owner
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpOnBackPressedForClearBackStack()
        setUpToolbar()
        viewModel.apply {
            openUserParametersFragmentLiveData.observe(viewLifecycleOwner) {
                // The first step gets no back-stack entry, so pressing back on it does not leave
                // an empty container. Later steps are stacked, so back returns to the previous
                // step.
                openFragment(UserParametersFragment.createFragment())
            }
            openDailyRoutineFragmentLiveData.observe(viewLifecycleOwner) {
                openFragment(DailyRoutineFragment.createFragment(), addToBackStack = true)
            }
            openLifestyleFragmentLiveData.observe(viewLifecycleOwner) {
                openFragment(LifestyleFragment.createFragment(), addToBackStack = true)
            }
            openChronicDiseasesFragmentLiveData.observe(viewLifecycleOwner) {
                openFragment(ChronicDiseasesFragment.createFragment(), addToBackStack = true)
            }
            // The indicator is looked up on every emission, and the value is assigned as-is
            // without range clamping.
            progressIndicatorProgressLiveData.observe(viewLifecycleOwner) { newProgress ->
                requireView().findViewById<LinearProgressIndicator>(R.id.progressIndicator)
                    .apply {
                        progress = newProgress
                    }
            }
            backButtonIsVisibleLiveData.observe(viewLifecycleOwner) { visible ->
                if (visible) {
                    requireView().findViewById<UiKitToolbar>(R.id.toolbar)
                        .setNavigationIcon(R.drawable.uikit_ic_24_android_back)
                } else {
                    // Removing the icon hides the arrow. The click listener from setUpToolbar
                    // stays attached.
                    requireView().findViewById<UiKitToolbar>(R.id.toolbar).navigationIcon = null
                }
            }

            callOnQuestionFormFinished.observe(viewLifecycleOwner) {
                featureOwner.onQuestionFormCompleted()
            }
        }
    }

    private fun setUpToolbar() {
        requireView().findViewById<UiKitToolbar>(R.id.toolbar).apply {
            setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
            setOnActionTextClickListener {
                viewModel.onCloseClick()
            }
        }
    }

    /**
     * Uses childFragmentManager, so steps live in this fragment's own container. commit() is
     * asynchronous, so the step appears after the transaction is executed, not at this call.
     */
    private fun openFragment(fragment: Fragment, addToBackStack: Boolean = false) {
        childFragmentManager.beginTransaction().apply {
            replace(R.id.fragmentContainerView, fragment)
            if (addToBackStack) {
                addToBackStack(null)
            }
        }.commit()
    }

    override fun onError(t: Throwable) {
        val message = t.message
        // A null message makes the safe call yield null, and null == true is false, so the error
        // falls through to the base handling.
        if (message?.contains(ERROR_UNAUTHORISED_CODE) == true) {
            onAuthError()
        } else {
            super.onError(t)
        }
    }

    override fun onUserParametersShown() {
        viewModel.onUserParametersShown()
    }

    override fun onUserParametersEntered(
        sex: String?,
        weight: Int?,
        age: Int?,
        height: Int?
    ) {
        viewModel.onUserParametersEntered(
            sex = sex,
            weight = weight,
            age = age,
            height = height
        )
    }

    /**
     * Reached both from onError and through the step listeners. In either case the owner decides
     * what happens next.
     */
    override fun onAuthError() {
        featureOwner.onAuthError()
    }

    override fun onDailyRoutineEntered(
        wakeup: String?,
        breakfast: String?,
        lunch: String?,
        dinner: String?,
        sleep: String?
    ) {
        viewModel.onDailyRoutineEntered(
            wakeup = wakeup,
            breakfast = breakfast,
            lunch = lunch,
            dinner = dinner,
            sleep = sleep
        )
    }

    override fun onDailyRoutineShown() {
        viewModel.onDailyRoutineShown()
    }

    override fun onLifestyleSelected(lifestyle: String?) {
        // The selection callback is forwarded to the view model's entered method, with null passed
        // through.
        viewModel.onLifestyleEntered(lifestyle)
    }

    override fun onLifestyleShown() {
        viewModel.onLifestyleShown()
    }

    override fun onChronicDiseasesShown() {
        viewModel.onChronicDiseasesShown()
    }

    override fun onChronicDiseasesSelected(selectedIds: List<Long>) {
        // The ids are forwarded as received, including an empty list when nothing was chosen.
        viewModel.onChronicDiseasesSelected(selectedIds)
    }

}
