/*
 * Hosts the daily health status flow in a child container and reports its outcome to an owner
 * resolved in onAttach. The owner is the target fragment, else the nearest ancestor fragment
 * implementing Owner, else the activity. Child screens call the listener methods here, which
 * either open symptoms or forward skip and finish to the owner. The view recolours the system bars
 * and restores the earlier colours in onDestroyView.
 */
package com.garrorel.club.daily_health_status_impl.ui.daily_health_status.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.garrorel.club.core_entity.healthstatus.HealthStatus
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.navigationBarColor
import com.garrorel.club.core_ui.statusBarColor
import com.garrorel.club.core_ui.isLightNavigationBar
import com.garrorel.club.core_ui.isLightStatusBar
import com.garrorel.club.core_ui.onbackpressed.setUpOnBackPressedForClearBackStack
import com.garrorel.club.daily_health_status.DailyHealthStatusFeatureApi
import com.garrorel.club.daily_health_status_impl.R
import com.garrorel.club.daily_health_status_impl.di.getInjector
import com.garrorel.club.daily_health_status_impl.ui.daily_health_status.viewmodel.DailyHealthStatusViewModel
import com.garrorel.club.daily_health_status_impl.ui.general_status.view.GeneralStatusFragment
import com.garrorel.club.daily_health_status_impl.ui.symptoms.view.SymptomsFragment

import javax.inject.Inject

class DailyHealthStatusFragment : BaseFragment<DailyHealthStatusViewModel>(
    DailyHealthStatusViewModel::class,
    R.layout.daily_health_status_fragment_daily_health_status
), GeneralStatusFragment.Listener, SymptomsFragment.Listener {

    companion object {

        fun createFragment(): Fragment {
            return DailyHealthStatusFragment()
        }
    }

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * This is set only in onAttach, so any listener callback that runs before attach would throw.
     */
    private lateinit var featureOwner: DailyHealthStatusFeatureApi.Owner

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the lateinit abstractViewModelFactory before anything can read it.
        getInjector().inject(this)

        val dailyHealthStatusFeatureOwner: DailyHealthStatusFeatureApi.Owner? = when {
            //1. Check targetFragment implementation
            (targetFragment is DailyHealthStatusFeatureApi.Owner) -> {
                targetFragment as DailyHealthStatusFeatureApi.Owner
            }
            //2. If no targetFragment or its not implementation - check its parent fragment recursively as we can have several nested fragments
            else -> run {
                var currentFragment: Fragment = this
                // Climbs one parent per pass. For example, with activity → Host (Owner) → Wrapper
                // → this, the loop visits Wrapper, then stops at Host. At a fragment with no
                // parent it returns the activity cast, or null.
                do {
                    currentFragment = if (currentFragment.parentFragment != null) {
                        currentFragment.requireParentFragment()
                    } else {
                        //3. If no any parent fragment implementation - check activity for implementation
                        return@run (activity as? DailyHealthStatusFeatureApi.Owner)
                    }
                } while (currentFragment !is DailyHealthStatusFeatureApi.Owner)

                currentFragment
            }
        }

        // Throws IllegalStateException when no candidate implements Owner, so attaching fails at
        // once instead of at the first callback.
        featureOwner = dailyHealthStatusFeatureOwner
            ?: error("Nor targetFragment, neither parentFragment (or activity) implements listener ${DailyHealthStatusFeatureApi.Owner::class.java.simpleName}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpStatusBarColor()
        setUpNavigationBarColor()
        setUpOnBackPressedForClearBackStack()

        // The ViewModel decides when general status appears. It opens without a back stack entry,
        // so it replaces whatever the container held.
        viewModel.openGeneralStatusFragmentLiveData.observe(viewLifecycleOwner, {
            openFragment(GeneralStatusFragment.createFragment())
        })
    }

    /**
     * These saved bar values are what onDestroyView restores. The defaults stay unused because
     * saving and restoring share the same API-level checks.
     */
    private var prevStatusBarColor: Int = 0
    private var prevNavigationBarColor: Int = 0
    private var prevIsLightStatusBar: Boolean = false
    private var prevIsLightNavigationBar: Boolean = false

    private fun setUpStatusBarColor() {
        // Status bar changes need API 23. The current values are saved before they are
        // overwritten.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            prevStatusBarColor = statusBarColor
            statusBarColor = ContextCompat.getColor(requireContext(), R.color.uikit_green_1)

            prevIsLightStatusBar = isLightStatusBar
            isLightStatusBar = false
        }
    }

    private fun setUpNavigationBarColor() {
        // Navigation bar changes need API 26 and follow the same save-then-set order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            prevNavigationBarColor = navigationBarColor
            navigationBarColor = ContextCompat.getColor(requireContext(), R.color.uikit_green_1)

            prevIsLightNavigationBar = isLightNavigationBar
            isLightNavigationBar = false
        }
    }

    override fun onDestroyView() {
        // These guards mirror the setup, so only values that were actually saved are written back,
        // and they are written before the base class tears down the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            statusBarColor = prevStatusBarColor
            isLightStatusBar = prevIsLightStatusBar
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            navigationBarColor = prevNavigationBarColor
            isLightNavigationBar = prevIsLightNavigationBar
        }
        super.onDestroyView()
    }

    override fun onSkipStatusClick() {
        featureOwner.onDailyHealthStatusSkipClick()
    }

    override fun onGoodStatusSelected() {
        featureOwner.onDailyHealthStatusFinished()
    }

    override fun onBadStatusSelected(healthStatus: HealthStatus) {
        // Symptoms is added to the back stack, so Back returns to the general status screen.
        openFragment(SymptomsFragment.createFragment(healthStatus), addToBackStack = true)
    }

    override fun onSymptomsSkip() {
        featureOwner.onDailyHealthStatusFinished()
    }

    override fun onSymptomsSent() {
        featureOwner.onDailyHealthStatusFinished()
    }

    /**
     * Replaces the child container's content. A back stack entry, with no name, is added only on
     * request.
     */
    private fun openFragment(fragment: Fragment, addToBackStack: Boolean = false) {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainerView, fragment)
            .also {
                if (addToBackStack) {
                    it.addToBackStack(null)
                }
            }
            .commit()
    }
}
