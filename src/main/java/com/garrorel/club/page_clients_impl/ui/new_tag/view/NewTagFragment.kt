/*
 * Shows a full-height bottom sheet for creating a client tag, with a name field and a grid of
 * colours to pick from. Typing and colour taps go to NewTagViewModel, which sends back the colour
 * list, whether the tag can be applied yet, and a signal to close the sheet. The right toolbar
 * button is recoloured and rewired each time that "can apply" value changes. Dependencies are
 * injected in onAttach, before onViewCreated first reads viewModel.
 */
package com.garrorel.club.page_clients_impl.ui.new_tag.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.fullexpandeddialog.FullExpandedBottomSheetDialogFragment
import com.garrorel.club.core_ui.hideKeyboard
import com.garrorel.club.page_clients_impl.R
import com.garrorel.club.page_clients_impl.di.injector
import com.garrorel.club.page_clients_impl.ui.new_tag.view.items.ColorItem
import com.garrorel.club.page_clients_impl.ui.new_tag.viewmodel.NewTagViewModel
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import kotlinx.android.synthetic.main.page_clients_fragmet_create_tag.view.*
import javax.inject.Inject

class NewTagFragment :
    FullExpandedBottomSheetDialogFragment<NewTagViewModel>(
        NewTagViewModel::class, R.layout.page_clients_fragmet_create_tag
    ) {

    companion object {
        /**
         * Number of grid columns for the colours, so 14 colours fill two rows of 7.
         */
        private const val SPAN_COUNT = 7

        fun createFragment(): NewTagFragment {
            return NewTagFragment()
        }
    }

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    private val colorsItemAdapter = ItemAdapter<ColorItem>()
    /**
     * The adapter is a fragment field and outlives each view, so it is detached again in
     * onDestroyView. The hook's lambda reads viewModel only when a colour is tapped.
     */
    private val colorsAdapter = FastAdapter
        .with(colorsItemAdapter)
        .also { it.addEventHook(ColorItem.OnColorClickEventHook { viewModel.onColorClick(it) }) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills abstractViewModelFactory before the view is created and onViewCreated first uses
        // viewModel.
        injector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.also {
            it.colorsLiveData.observe(
                viewLifecycleOwner,
                Observer {
                    // Replaces the whole item list each time new colours arrive, wrapping each one
                    // in a ColorItem.
                    colorsItemAdapter.set(it.map { ColorItem(it) })
                }
            )

            it.isPossibleToApplyTagLiveData.observe(
                viewLifecycleOwner,
                Observer {
                    // Recolours the done button and turns its click handling on or off to match.
                    updateRightActionButton(it)
                }
            )

            it.dismissLiveData.observe(
                viewLifecycleOwner,
                Observer {
                    // Closes the sheet when the view model signals it.
                    dismiss()
                }
            )
        }

        with(requireView()) {
            // Lays the colours out in SPAN_COUNT equal columns.
            colorsList.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
            colorsList.adapter = colorsAdapter
            toolbarActionButton.setOnClickListener { dismiss() }
            nameEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Sends the full current text after every edit, not just the changed part.
                    viewModel.onNameChange(s.toString())
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    override fun onDestroyView() {
        // Unhooks the adapter kept in the field, so the RecyclerView of the destroyed view is not
        // kept alive through it.
        requireView().colorsList.adapter = null
        // Closes the soft keyboard that the name field may have opened.
        requireActivity().hideKeyboard()
        super.onDestroyView()
    }

    private fun updateRightActionButton(isMayApply: Boolean) {
        with(requireView()) {
            // Accent colour when the tag can be applied, gray otherwise.
            val color = when (isMayApply) {
                true -> R.color.uikit_accent
                false -> R.color.uikit_gray_4
            }
            // The getColor overload that takes a theme exists only from API 23 (M); older devices
            // use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                toolbarRightActionButton.setTextColor(resources.getColor(color, null))
            } else {
                toolbarRightActionButton.setTextColor(resources.getColor(color))
            }
            // A null listener means tapping the gray button does nothing. Only the enabled state
            // calls onDoneClick.
            toolbarRightActionButton.setOnClickListener(
                when (isMayApply) {
                    true -> View.OnClickListener { viewModel.onDoneClick() }
                    false -> null
                }
            )
        }
    }
}
