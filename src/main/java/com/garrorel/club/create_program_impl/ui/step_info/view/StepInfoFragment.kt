/*
 * Hosts the step-info flow: it finds a Listener and shows StepDetailInfoFragment in its child
 * container, with toolbar and progress views bound to StepInfoViewModel. Callbacks from the child
 * fragment go to the view model. When the view model reports finished step info, the fragment
 * passes it on to the Listener. The listener must be resolved in onAttach before any observer or
 * toolbar click can use it.
 */
package com.garrorel.club.create_program_impl.ui.step_info.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.onbackpressed.setUpOnBackPressedForClearBackStack
import com.garrorel.club.create_program_impl.R
import com.garrorel.club.create_program_impl.di.getInjector
import com.garrorel.club.create_program_impl.ui.step_detail_info.view.StepDetailInfoFragment
import com.garrorel.club.create_program_impl.ui.step_info.viewmodel.StepInfoViewModel
import com.google.android.material.progressindicator.LinearProgressIndicator
import javax.inject.Inject

/**
 * Отвечает за
 * - заполнение информации об упражнении (имя, описание, продолжительность)
 */
class StepInfoFragment :
    BaseFragment<StepInfoViewModel>(
        viewModelClass = StepInfoViewModel::class,
        layoutRes = R.layout.create_program_fragment_step_info,
    ),
    StepDetailInfoFragment.Listener {

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    private lateinit var listener: Listener

    /**
     * Injection here fills abstractViewModelFactory, which this class overrides for BaseFragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        getInjector(this).inject(this)
        // The target fragment wins; otherwise the first ancestor implementing Listener is used,
        // then the activity.
        var targetFragment = targetFragment as? Listener
        if (targetFragment == null) {
            var parentFragment: Fragment = this
            // The loop moves to the parent before testing, so this fragment is never taken as its
            // own listener, and it stops at the nearest matching ancestor.
            while (parentFragment.parentFragment != null) {
                parentFragment = parentFragment.requireParentFragment()
                if (parentFragment is Listener) {
                    targetFragment = parentFragment
                    break
                }
            }

            if (targetFragment == null) {
                targetFragment = activity as? Listener
            }
        }

        // Attaching fails at once when no candidate implements Listener.
        if (targetFragment == null) throw IllegalStateException("Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}")

        listener = targetFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpOnBackPressedForClearBackStack()
        setUpToolbar()

        // Each event replaces what the child container holds with a new detail fragment.
        viewModel.openStepDetailInfoFragmentLiveData.observe(viewLifecycleOwner) {
            openFragment(StepDetailInfoFragment.createFragment())
        }

        viewModel.progressIndicatorProgressLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<LinearProgressIndicator>(R.id.progressIndicator).progress =
                it
        }

        viewModel.backButtonIsVisibleLiveData.observe(viewLifecycleOwner) {
            if (it) {
                requireView().findViewById<UiKitToolbar>(R.id.toolbar)
                    .setNavigationIcon(R.drawable.uikit_ic_24_android_back)
            } else {
                requireView().findViewById<UiKitToolbar>(R.id.toolbar).navigationIcon = null
            }
        }

        // Unpacks StepParams into named arguments for the listener.
        viewModel.callOnStepInfoEnteredLiveData.observe(viewLifecycleOwner) {
            listener.onStepInfoEntered(
                name = it.name,
                description = it.description,
                duration = it.duration,
            )
        }
    }

    private fun setUpToolbar() {
        requireView().findViewById<UiKitToolbar>(R.id.toolbar).apply {
            // The back arrow uses the activity's back handling, while the action text cancels the
            // whole flow through the listener.
            setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }

            setOnActionTextClickListener {
                listener.onStepInfoCanceled()
            }
        }
    }

    /**
     * With the default addToBackStack false, no back-stack entry is added, so back does not return
     * to the replaced child.
     */
    private fun openFragment(fragment: Fragment, addToBackStack: Boolean = false) {
        val transaction = childFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainerView, fragment)

        if (addToBackStack) {
            transaction.addToBackStack(null)
        }

        transaction.commit()
    }

    /**
     * Called by the child StepDetailInfoFragment, which uses this fragment as its Listener.
     */
    override fun onStepDetailInfoEntered(stepParams: StepInfoViewModel.StepParams) {
        viewModel.onDetailInfoEntered(stepParams)
    }

    override fun onStepDetailInfoShown() {
        viewModel.onStepDetailInfoShown()
    }

    companion object {
        fun createFragment() = StepInfoFragment()
    }

    interface Listener {
        fun onStepInfoEntered(
            name: String,
            description: String,
            duration: Int,
        )

        fun onStepInfoCanceled()
    }
}
