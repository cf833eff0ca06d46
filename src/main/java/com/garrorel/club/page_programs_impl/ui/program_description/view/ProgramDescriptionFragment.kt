/*
 * Shows a program's HTML description as formatted text on a screen with a close button.
 * createFragment stores the Program in the fragment arguments under the view model's ARG_PROGRAM
 * key. The injected factory builds ProgramDescriptionViewModel. onViewCreated then observes its
 * programLiveData and refills the description text each time a program value is delivered.
 */
package com.garrorel.club.page_programs_impl.ui.program_description.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.getDescriptionFromHtml
import com.garrorel.club.page_programs_impl.R
import com.garrorel.club.page_programs_impl.di.getInjector
import com.garrorel.club.page_programs_impl.ui.program_description.viewmodel.ProgramDescriptionViewModel
import javax.inject.Inject

class ProgramDescriptionFragment :
    BaseFragment<ProgramDescriptionViewModel>(
        viewModelClass = ProgramDescriptionViewModel::class,
        layoutRes = R.layout.page_programs_fragment_program_description
    ) {

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection fills abstractViewModelFactory here, after super.onAttach and before
        // onViewCreated reads viewModel; skipping this call leaves the lateinit factory unset.
        getInjector(this).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Close goes through the activity's back handling, so it leaves the screen the same way
        // the system back button does.
        requireView().findViewById<ImageView>(R.id.closeImageView).setOnClickListener { requireActivity().onBackPressed() }

        viewModel.programLiveData.observe(viewLifecycleOwner, Observer { program ->
            requireView().findViewById<TextView>(R.id.descriptionTextView).text = program.description.getDescriptionFromHtml()
        })
    }

    companion object {
        fun createFragment(program: Program): ProgramDescriptionFragment {
            return ProgramDescriptionFragment().apply {
                arguments = bundleOf(
                    ProgramDescriptionViewModel.ARG_PROGRAM to program
                )
            }
        }
    }
}
