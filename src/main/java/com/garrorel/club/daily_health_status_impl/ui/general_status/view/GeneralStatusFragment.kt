/*
 * Shows five health status options and a toolbar action, and sends each click to
 * GeneralStatusViewModel. The view model answers through LiveData events, which this fragment
 * forwards to a Listener. The Listener is resolved in onAttach from the target fragment, then the
 * nearest ancestor fragment, then the host activity. ContentStateController switches between the
 * content layout and the progress indicator according to the view model's content state. It is
 * bound in onViewCreated and released in onDestroyView.
 */
package com.garrorel.club.daily_health_status_impl.ui.general_status.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core.uikit.view.health_status.UiKitHealthStatusGeneralStatusText
import com.garrorel.club.core_entity.healthstatus.HealthStatus
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.content.ContentStateController
import com.garrorel.club.daily_health_status_impl.R
import com.garrorel.club.daily_health_status_impl.di.getInjector
import com.garrorel.club.daily_health_status_impl.ui.general_status.viewmodel.GeneralStatusViewModel
import javax.inject.Inject

class GeneralStatusFragment : BaseFragment<GeneralStatusViewModel>(
    GeneralStatusViewModel::class,
    R.layout.daily_health_status_fragment_general_status
) {

    companion object {
        fun createFragment(): Fragment = GeneralStatusFragment()
    }

    /**
     * Callbacks the host implements; only the bad-status callback carries the chosen HealthStatus.
     */
    interface Listener {
        fun onSkipStatusClick()
        fun onGoodStatusSelected()
        fun onBadStatusSelected(healthStatus: HealthStatus)
    }

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Assigned in onAttach and read only by observers registered in onViewCreated, which runs
     * later, so it is always set by then.
     */
    private lateinit var listener: Listener
    /**
     * Created once per fragment instance from layout ids; it holds a view only between attachView
     * and detachView.
     */
    private val contentStateController = ContentStateController(
        listOf(R.id.contentLayout),
        listOf(R.id.progressIndicator)
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, so abstractViewModelFactory is set before the view model is used
        // in onViewCreated.
        getInjector().inject(this)

        val targetFragmentListener: Listener? = targetFragment?.run { this as? Listener }
        // The target fragment takes priority. If none of the three candidates implements Listener,
        // error() throws IllegalStateException and attaching fails.
        listener = targetFragmentListener ?: findParentListener() ?: activity as? Listener
                ?: error("Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}")
    }

    // Walks up the parent fragment chain and returns the first parent implementing Listener
    private fun findParentListener(): Listener? {
        // The search starts at this fragment but checks only its parents. For the chain this → A →
        // B where only B implements Listener, A is skipped and B is returned.
        var fragment: Fragment = this
        while (fragment.parentFragment != null) {
            fragment = fragment.requireParentFragment()
            if (fragment is Listener) return fragment
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentStateController.attachView(view)
        requireView().apply {
            findViewById<UiKitToolbar>(R.id.toolbar).setOnActionTextClickListener { viewModel.onToolbarActionTextClick() }

            findViewById<UiKitHealthStatusGeneralStatusText>(R.id.greatStatusText).setOnClickListener { viewModel.onGreatStatusClick() }
            findViewById<UiKitHealthStatusGeneralStatusText>(R.id.goodStatusText).setOnClickListener { viewModel.onGoodStatusClick() }
            findViewById<UiKitHealthStatusGeneralStatusText>(R.id.weakenedStatusText).setOnClickListener { viewModel.onWeakenedStatusClick() }
            findViewById<UiKitHealthStatusGeneralStatusText>(R.id.badStatusText).setOnClickListener { viewModel.onBadStatusClick() }
            findViewById<UiKitHealthStatusGeneralStatusText>(R.id.needHelpStatusText).setOnClickListener { viewModel.onNeedHelpStatusHelpClick() }
        }

        // All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again when it is recreated.
        viewModel.contentLiveData.observe(viewLifecycleOwner) { state ->
            contentStateController.setState(state)
        }
        viewModel.callOnSkipStatusClickLiveData.observe(viewLifecycleOwner) {
            listener.onSkipStatusClick()
        }
        viewModel.callOnGoodStatusSelectedLiveData.observe(viewLifecycleOwner) {
            listener.onGoodStatusSelected()
        }
        viewModel.callOnBadStatusSelectedLiveData.observe(viewLifecycleOwner) { healthStatus ->
            listener.onBadStatusSelected(healthStatus)
        }
    }

    override fun onDestroyView() {
        // The controller is detached before super, so it lets go of the view while that view still
        // exists.
        contentStateController.detachView()
        super.onDestroyView()
    }
}
