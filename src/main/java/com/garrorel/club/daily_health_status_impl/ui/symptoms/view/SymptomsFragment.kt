/*
 * Shows a list of symptom chips and a send button, driven by SymptomsViewModel. User actions go to
 * the view model: toolbar action text, chip check changes and send clicks. The fragment then
 * renders the view model's LiveData for the chip list, the chips' enabled state and the button's
 * loading state. Skip and send outcomes reach a Listener that is resolved once in onAttach, so a
 * host must implement it before the fragment attaches.
 */
package com.garrorel.club.daily_health_status_impl.ui.symptoms.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.garrorel.club.core.uikit.view.health_status.UiKitHealthStatusSymptomChip
import com.garrorel.club.core_entity.healthstatus.HealthStatus
import com.garrorel.club.core_entity.healthstatus.Symptom
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.daily_health_status_impl.R
import com.garrorel.club.daily_health_status_impl.di.getInjector
import com.garrorel.club.daily_health_status_impl.ui.symptoms.viewmodel.SymptomsViewModel
import kotlinx.android.synthetic.main.daily_health_status_fragment_symptoms.*
import javax.inject.Inject

class SymptomsFragment : BaseFragment<SymptomsViewModel>(
    SymptomsViewModel::class,
    R.layout.daily_health_status_fragment_symptoms
) {
    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    private lateinit var listener: Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills abstractViewModelFactory, which is lateinit and would throw if read before this
        // call.
        getInjector().inject(this)
        // Target fragment first, then the nearest parent fragment, then the activity
        listener =
            targetFragment as? Listener
                ?: run<Listener?> {
                    var fragment: Fragment = this
                    while (fragment.parentFragment != null) {
                        fragment = fragment.requireParentFragment()
                        // return@run leaves the lambda with the first ancestor implementing
                        // Listener; only when none does is the activity tried.
                        if (fragment is Listener) return@run fragment
                    }
                    activity as? Listener
                }
                ?: throw IllegalStateException(
                    "Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}"
                )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpToolbar()
        // Kept hidden until the first symptom list is rendered.
        symptomsChipGroup.visibility = View.GONE
        sendButton.setOnClickListener {
            viewModel.onSendClick()
        }

        viewModel.symptomsLiveData.observe(viewLifecycleOwner) { symptoms ->
            symptomsChipGroup.removeAllViews()
            // Each emission discards every existing chip and builds new ones, so chips come back
            // unchecked.
            symptoms.forEach { addSymptomChip(it) }
            // Reveals the group after a delay of SYMPTOMS_VISIBILITY_DELAY milliseconds, on a
            // later pass of the view's message queue.
            view.postDelayed({
                symptomsChipGroup.visibility = View.VISIBLE
            }, SYMPTOMS_VISIBILITY_DELAY)
        }
        // Applies only to chips present at emission time; chips built afterwards keep their
        // default enabled state.
        viewModel.chipsIsEnabledLiveData.observe(viewLifecycleOwner) { chipsIsEnabled ->
            symptomsChipGroup.children.forEach { it.isEnabled = chipsIsEnabled }
        }
        viewModel.sendButtonIsLoadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            sendButtonLayout.isLoading = isLoading
        }
        viewModel.callOnSymptomsSkipLiveData.observe(viewLifecycleOwner) {
            listener.onSymptomsSkip()
        }
        viewModel.callOnSymptomsSentLiveData.observe(viewLifecycleOwner) {
            listener.onSymptomsSent()
        }
    }

    private fun setUpToolbar() {
        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        toolbar.setOnActionTextClickListener {
            viewModel.onToolbarActionTextClick()
        }
    }

    private fun addSymptomChip(symptom: Symptom) {
        val chip = UiKitHealthStatusSymptomChip(requireContext())
        chip.text = symptom.name
        // The send button stays visible while any chip in the group is checked, while the view
        // model receives each individual toggle by symptom id.
        chip.setOnCheckedChangeListener { _, isChecked ->
            sendButtonLayout.visibility =
                if (symptomsChipGroup.checkedChipIds.isNotEmpty()) View.VISIBLE else View.GONE
            viewModel.addOrRemoveSymptom(symptom.id, isChecked)
        }
        symptomsChipGroup.addView(chip)
    }

    /**
     * Implemented by the host that receives the screen's outcome; onAttach throws if no candidate
     * implements it.
     */
    interface Listener {
        fun onSymptomsSkip()
        fun onSymptomsSent()
    }

    companion object {
        private const val SYMPTOMS_VISIBILITY_DELAY = 5L

        fun createFragment(
            healthStatus: HealthStatus
        ) = SymptomsFragment().apply {
            // bundleOf throws IllegalArgumentException if HealthStatus is not a type a Bundle can
            // hold.
            arguments = bundleOf("HEALTH_STATUS" to healthStatus)
        }

    }
}
