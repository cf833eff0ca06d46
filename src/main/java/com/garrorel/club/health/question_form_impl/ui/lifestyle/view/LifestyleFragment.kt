/*
 * Shows a three-row, single-choice lifestyle question with Next and Skip buttons, and passes the
 * answer to a host that implements Listener. Row checks go through the radio controller into the
 * view model, which updates lifestyleLiveData and showNextButtonLiveData. Those LiveData then
 * drive the checked row and the button visibility back in this fragment. onAttach must resolve the
 * listener before onViewCreated calls onLifestyleShown. The controller is detached while rows are
 * checked in code, so the view model is not called again.
 */
package com.garrorel.club.health.question_form_impl.ui.lifestyle.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core_entity.Lifestyle
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.radiobutton.TableRowRadioButtonsController
import com.garrorel.club.health.question_form_impl.R
import com.garrorel.club.health.question_form_impl.di.getInjector
import com.garrorel.club.health.question_form_impl.ui.lifestyle.viewmodel.LifestyleViewModel
import com.google.android.material.button.MaterialButton
import javax.inject.Inject

class LifestyleFragment : BaseFragment<LifestyleViewModel>(
    LifestyleViewModel::class,
    R.layout.question_form_fragment_lifestyle
) {
    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory
    /**
     * Set in onAttach; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: Listener

    /**
     * Built with the fragment but bound to rows only by attachView, so one controller serves every
     * view the fragment creates.
     */
    private val lifestyleRadioButtonsController: TableRowRadioButtonsController =
        TableRowRadioButtonsController(
            listOf(
                R.id.sedentaryTableRow,
                R.id.agileTableRow,
                R.id.activeTableRow
            ),
            false
        )
            .apply {
                // isChecked is ignored. An id outside the three rows triggers no view model
                // call.
                setOnCheckedListener(object : TableRowRadioButtonsController.OnCheckedListener {
                    override fun onChecked(checkedId: Int, isChecked: Boolean) {
                        when (checkedId) {
                            R.id.sedentaryTableRow -> viewModel.onSedentaryChecked()
                            R.id.agileTableRow -> viewModel.onAgileChecked()
                            R.id.activeTableRow -> viewModel.onActiveChecked()
                        }
                    }
                })
            }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getInjector().inject(this)
        // Target fragment first, then the closest parent fragment, then the activity
        listener = targetFragment
            ?.takeIf { Listener::class.java.isInstance(it) }
            ?.let { it as Listener }
            ?: let {
                // Walks up the parent chain and stops at the first parent fragment that implements
                // Listener, or at the top-level fragment, where the activity is tried instead.
                var fragment: Fragment = this
                var finalListener: Listener? = null
                while (true) {
                    // No more parents: use the activity if it implements Listener, otherwise
                    // finalListener stays null.
                    if (fragment.parentFragment == null) {
                        if (Listener::class.java.isInstance(activity)) {
                            finalListener = activity as? Listener
                        }
                        break
                    }
                    fragment = fragment.requireParentFragment()
                    if (Listener::class.java.isInstance(fragment)) {
                        finalListener = fragment as? Listener
                        break
                    }
                }
                finalListener
            }
            ?: error("Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called on every view creation, so the host is told again when the view is recreated, for
        // example on return from the back stack.
        listener.onLifestyleShown()
        lifestyleRadioButtonsController.attachView(view)
        requireView().findViewById<MaterialButton>(R.id.nextButton).setOnClickListener {
            viewModel.onNextButtonClick()
        }
        requireView().findViewById<MaterialButton>(R.id.skipButton).setOnClickListener {
            viewModel.onSkipButtonClick()
        }
        // Receives the lowercased lifestyle name after Next, or null after Skip.
        viewModel.callOnLifestyleEntered.observe(viewLifecycleOwner) { lifestyle ->
            listener.onLifestyleSelected(lifestyle)
        }
        viewModel.lifestyleLiveData.observe(viewLifecycleOwner) { lifestyle ->
            // Detached so that restoring the check does not notify the view model again
            lifestyleRadioButtonsController.detachView()
            // A null value leaves every row as it is.
            lifestyle?.let {
                when (it) {
                    Lifestyle.SEDENTARY -> requireView().findViewById<UiKitTableRow>(R.id.sedentaryTableRow)
                        .isChecked = true
                    Lifestyle.AGILE -> requireView().findViewById<UiKitTableRow>(R.id.agileTableRow)
                        .isChecked = true
                    Lifestyle.ACTIVE -> requireView().findViewById<UiKitTableRow>(R.id.activeTableRow)
                        .isChecked = true
                }
            }
            lifestyleRadioButtonsController.attachView(view)
        }
        // The emitted Boolean is ignored: any emission, even false, shows Next and hides Skip.
        viewModel.showNextButtonLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<MaterialButton>(R.id.nextButton).isVisible = true
            requireView().findViewById<MaterialButton>(R.id.skipButton).isVisible = false
        }
    }

    override fun onDestroyView() {
        // Pairs with the attachView calls in onViewCreated, since the controller outlives each
        // view.
        lifestyleRadioButtonsController.detachView()
        super.onDestroyView()
    }

    /**
     * Implemented by the host found in onAttach; onLifestyleSelected gets a lowercased Lifestyle
     * name, or null when the user skips.
     */
    interface Listener {
        fun onLifestyleShown()
        fun onLifestyleSelected(lifestyle: String?)
    }

    companion object {
        fun createFragment(): LifestyleFragment {
            return LifestyleFragment()
        }
    }
}
