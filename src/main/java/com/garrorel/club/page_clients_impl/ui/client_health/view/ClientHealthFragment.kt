/*
 * Shows a client's health details (lifestyle, daily schedule and chronic diseases) as table rows
 * filled from three LiveData streams of the view model. Injection happens in onAttach.
 * onViewCreated then wires the toolbar and subscribes to each stream, and each setter fills its
 * rows and reveals its cluster. The profile reaches the view model only through the arguments
 * bundle written by createFragment.
 */
package com.garrorel.club.page_clients_impl.ui.client_health.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRowCluster
import com.garrorel.club.core_entity.Lifestyle
import com.garrorel.club.core_entity.chronic_diseases.ChronicDisease
import com.garrorel.club.core_entity.client.ClientProfile
import com.garrorel.club.core_entity.profile.DailyRoutine
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.formatTime
import com.garrorel.club.page_clients_impl.R
import com.garrorel.club.page_clients_impl.di.injector
import com.garrorel.club.page_clients_impl.ui.client_health.viewmodel.ClientHealthViewModel

import javax.inject.Inject

class ClientHealthFragment :
    BaseFragment<ClientHealthViewModel>(ClientHealthViewModel::class, R.layout.page_clients_fragment_client_health) {

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Injection on attach sets the lateinit factory before onViewCreated reads viewModel, since
     * attach precedes view creation.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        injector.inject(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<UiKitToolbar>(R.id.toolbar).setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        val viewModel = this.viewModel

        // Observing with viewLifecycleOwner stops callbacks when the view is destroyed and
        // redelivers the last value to a recreated view.
        viewModel.lifestyleLiveData.observe(viewLifecycleOwner) { lifestyle ->
            setLifestyle(lifestyle)
        }

        viewModel.dailyRoutinesWithTimeLiveData.observe(viewLifecycleOwner) { dailyRoutinesWithTime ->
            setDailyRoutine(dailyRoutinesWithTime)
        }
        viewModel.chronicDiseasesLiveData.observe(viewLifecycleOwner) { diseases ->
            setDiseases(diseases)
        }
    }

    /**
     * Appends one row per entry in list order, so a profile with only wake-up and sleep times
     * gives two rows, wake-up then sleep, each with its formatted time as end label.
     */
    private fun setDailyRoutine(dailyRoutinesWithTime: List<ClientHealthViewModel.DailyRoutineWithTime>) {
        dailyRoutinesWithTime.forEach { dailyRoutineWithTime ->
            val title = when (dailyRoutineWithTime.dailyRoutine) {
                DailyRoutine.WAKEUP -> R.string.questionary_schedule_wakingup
                DailyRoutine.BREAKFAST -> R.string.questionary_schedule_breakfast
                DailyRoutine.LUNCH -> R.string.questionary_schedule_lunch
                DailyRoutine.DINNER -> R.string.questionary_schedule_dinner
                DailyRoutine.SLEEP -> R.string.questionary_schedule_sleeping
            }
            val scheduleTableRow = UiKitTableRow(requireContext()).apply {
                text = getString(title)
                endLabel = dailyRoutineWithTime.calendar.formatTime()
                startViewType = UiKitTableRow.StartViewType.NONE
            }
            requireView().findViewById<UiKitTableRowCluster>(R.id.dailyRoutineTableRowCluster)
                .addView(scheduleTableRow)
        }

        // Visibility is only ever switched on, so the cluster keeps its layout state until this
        // observer fires.
        requireView().findViewById<UiKitTableRowCluster>(R.id.dailyRoutineTableRowCluster).isVisible = true
    }

    /**
     * Names are shown as-is, with no string resource. The cluster appears only for a non-empty
     * list, but the section title appears whenever this runs.
     */
    private fun setDiseases(diseases: List<ChronicDisease>) {
        diseases.forEach {
            val diseaseTableRow = UiKitTableRow(requireContext()).apply {
                text = it.name
                startViewType = UiKitTableRow.StartViewType.NONE
            }
            requireView().findViewById<UiKitTableRowCluster>(R.id.diseasesTableRowCluster).addView(diseaseTableRow)
        }

        requireView().findViewById<UiKitTableRowCluster>(R.id.diseasesTableRowCluster).isVisible = diseases.isNotEmpty()
        requireView().findViewById<TextView>(R.id.diseasesTitleTextView).isVisible = true
    }

    /**
     * The lifestyle row already exists in the layout and only its text changes, so repeated calls
     * overwrite instead of adding rows.
     */
    private fun setLifestyle(lifestyle: Lifestyle) {
        val title = when (lifestyle) {
            Lifestyle.SEDENTARY -> R.string.questionary_lifestyle_sitting
            Lifestyle.AGILE -> R.string.questionary_lifestyle_mobile
            Lifestyle.ACTIVE -> R.string.questionary_lifestyle_active
        }
        requireView().findViewById<UiKitTableRow>(R.id.lifestyleTableRow).text = getString(title)
        requireView().findViewById<UiKitTableRowCluster>(R.id.lifestyleTableRowCluster).isVisible = true
    }


    companion object {
        /**
         * Stores the profile under the key the view model reads from its SavedStateHandle.
         * bundleOf throws for a value type it cannot store.
         */
        fun createFragment(clientProfile: ClientProfile): ClientHealthFragment {
            return ClientHealthFragment().apply {
                arguments = bundleOf(ClientHealthViewModel.CLIENT_PROFILE_ARG to clientProfile)
            }
        }
    }
}
