/*
 * A full-height bottom-sheet dialog that shows one catalog product and lets the user set a count,
 * a dosage, the parts of day and when to take it, then hands the resulting program products to a
 * listener. Clicks and picker results are forwarded to CatalogProductDetailsViewModel, and
 * LiveData observers push its state back into the rows, labels and main button. The listener is
 * resolved in onAttach, and the ViewModel's callOnProductAddedLiveData event finally reports to it
 * and closes the dialog. The radio-button and content-state controllers are attached in
 * onViewCreated and detached in onDestroyView, so they only hold views while a view exists.
 */
package com.garrorel.club.create_program_impl.ui.catalog_product_details.view

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.garrorel.club.core.uikit.view.UiKitCountView
import com.garrorel.club.core.uikit.view.pickers.UiKitValuePicker
import com.garrorel.club.core.uikit.view.pickers.UiKitValuePickerDialogBuilder
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRowCluster
import com.garrorel.club.core_entity.catalog.CatalogProductDetails
import com.garrorel.club.core_entity.create_program.CreateProgramProduct
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_entity.program.PartsOfDayProgramProductUsage.PartOfDay
import com.garrorel.club.core_entity.program.PartsOfDayProgramProductUsage.TakeWhen.AFTER_MEAL
import com.garrorel.club.core_entity.program.PartsOfDayProgramProductUsage.TakeWhen.BEFORE_MEALS_15
import com.garrorel.club.core_entity.program.PartsOfDayProgramProductUsage.TakeWhen.BEFORE_MEALS_30
import com.garrorel.club.core_entity.program.PartsOfDayProgramProductUsage.TakeWhen.WHILE_EATING
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.fullexpandeddialog.FullExpandedBottomSheetDialogFragment
import com.garrorel.club.core_ui.R as CoreUiR
import com.garrorel.club.core_ui.content.ContentStateController
import com.garrorel.club.core_ui.pickers.TimePickerDialogBuilder
import com.garrorel.club.core_ui.radiobutton.TableRowRadioButtonsController
import com.garrorel.club.core_ui.formatHour
import com.garrorel.club.core_ui.formatMinute
import com.garrorel.club.core_ui.setTextWithSubtext
import com.garrorel.club.create_program_impl.R
import com.garrorel.club.create_program_impl.di.getInjector
import com.garrorel.club.create_program_impl.ui.catalog_product_details.viewmodel.CatalogProductDetailsViewModel
import com.google.android.material.button.MaterialButton
import java.util.Calendar
import javax.inject.Inject

/**
 * The inflated layout must contain every view id looked up below, because each lookup goes through
 * requireView() and findViewById without a null check.
 */
class CatalogProductDetailsFragment :
    FullExpandedBottomSheetDialogFragment<CatalogProductDetailsViewModel>(
        viewModelClass = CatalogProductDetailsViewModel::class,
        layoutId = R.layout.create_program_fragment_catalog_product_details
    ) {
    companion object {
        /**
         * Builds the dialog for a product that is not yet in the program: only the product code
         * and country go into the arguments. Country has to be a type that Bundle accepts, or
         * bundleOf throws.
         */
        fun create(productCode: Int, country: Country): CatalogProductDetailsFragment {
            return CatalogProductDetailsFragment().apply {
                arguments = bundleOf(
                    "PRODUCT_CODE" to productCode,
                    "COUNTRY" to country
                )
            }
        }

        /**
         * Same as the other factory, but also stores an existing CreateProgramProduct under
         * "PRODUCT" next to the code and country.
         */
        fun create(
            code: Int,
            createProgramProduct: CreateProgramProduct,
            country: Country
        ): CatalogProductDetailsFragment {
            return CatalogProductDetailsFragment().apply {
                arguments = bundleOf(
                    "PRODUCT_CODE" to code,
                    "PRODUCT" to createProgramProduct,
                    "COUNTRY" to country
                )
            }
        }
    }

    /**
     * Filled by getInjector(this).inject(this) in onAttach, which runs before the view and
     * ViewModel are used.
     */
    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory
    /**
     * Assigned once in onAttach. It is read only by the callOnProductAddedLiveData observer.
     */
    private lateinit var listener: Listener

    /**
     * The ViewModel's isEditing flag picks which callback receives the final list.
     */
    interface Listener {
        fun onProgramProductsAdded(programProducts: List<CreateProgramProduct>)
        fun onProgramProductsEdited(programProducts: List<CreateProgramProduct>)
    }

    /**
     * Switches between the content layout and the progress indicator according to the ViewModel's
     * content state.
     */
    private val contentStateController = ContentStateController(
        contentViewIds = listOf(R.id.contentLayout),
        progressViewIds = listOf(R.id.progressIndicator)
    )

    /**
     * Morning, day and evening can be checked together. Each toggle is forwarded with its new
     * checked state, so the ViewModel can both add and remove a part of day.
     */
    private val partOfDayRadioButtonsController = TableRowRadioButtonsController(
        tableRowsIds = listOf(
            R.id.inMorningTableRow,
            R.id.inDayTableRow,
            R.id.inEveningTableRow
        ),
        isMultiSelectable = true
    ).apply {
        // viewModel is only touched inside the callback, so creating this controller at field
        // initialisation does not need the ViewModel yet.
        setOnCheckedListener(object : TableRowRadioButtonsController.OnCheckedListener {
            override fun onChecked(id: Int, isChecked: Boolean) {
                when (id) {
                    R.id.inMorningTableRow -> viewModel.onInMorningChecked(isChecked)
                    R.id.inDayTableRow -> viewModel.onInDayChecked(isChecked)
                    R.id.inEveningTableRow -> viewModel.onInEveningChecked(isChecked)
                }
            }
        })
    }

    /**
     * isMultiSelectable is not passed here, so the controller's default applies. The callbacks
     * below ignore isChecked: any event on a row calls the matching ViewModel method.
     */
    private val takeWhenRadioButtonsController = TableRowRadioButtonsController(
        tableRowsIds = listOf(
            R.id.before30minutesTableRow,
            R.id.before15minutesTableRow,
            R.id.whileEatingTableRow,
            R.id.afterEatingTableRow,
            R.id.exactTimeTableRow
        )
    ).apply {
        setOnCheckedListener(object : TableRowRadioButtonsController.OnCheckedListener {
            override fun onChecked(id: Int, isChecked: Boolean) {
                when (id) {
                    R.id.before30minutesTableRow -> viewModel.onBefore30MinutesChecked()
                    R.id.before15minutesTableRow -> viewModel.onBefore15MinutesChecked()
                    R.id.whileEatingTableRow -> viewModel.onWhileEatingChecked()
                    R.id.afterEatingTableRow -> viewModel.onAfterEatingChecked()
                    // Exact time is handled by the time picker
                    R.id.exactTimeTableRow -> { }
                }
            }
        })
    }

    /**
     * Injection has to come first, because abstractViewModelFactory must be set before anything
     * asks for viewModel.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        getInjector(this).inject(this)
        // Listener is looked up in the target fragment, then parent fragments, then the activity
        var listener = (targetFragment as? Listener)

        // The fallbacks are tried only when the target fragment does not implement Listener.
        if (listener == null) {
            var parent: Fragment = this
            // Walks up from this fragment and stops at the nearest ancestor that implements
            // Listener. Ancestors further up are never checked once one matches.
            while (parent.parentFragment != null) {
                parent = parent.requireParentFragment()
                if (parent is Listener) {
                    listener = parent
                    break
                }
            }

            if (listener == null) {
                if (activity is Listener) {
                    listener = activity as Listener
                }
            }
        }

        if (listener != null) {
            this.listener = listener!!
        } else {
            // Failing here, at attach time, keeps callOnProductAddedLiveData from reaching an
            // uninitialised lateinit listener later.
            throw IllegalStateException("Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Controllers are attached before the observers below are registered, because those
        // observers call setState and set isChecked on the same rows.
        contentStateController.attachView(view)

        partOfDayRadioButtonsController.attachView(view)
        takeWhenRadioButtonsController.attachView(view)

        requireView().findViewById<ImageView>(R.id.closeImageView).setOnClickListener { dismiss() }

        // The picker is not opened here. The ViewModel answers through showDosagePickerLiveData,
        // which calls showDosagePicker.
        requireView().findViewById<UiKitTableRow>(R.id.dosageTableRow).setOnClickListener { viewModel.onDosageClick() }

        setUpCounterView()
        setUpTimeTableRowCluster()

        requireView().findViewById<MaterialButton>(R.id.mainButton)
            .setOnClickListener { viewModel.onMainButtonClick() }

        with(viewModel) {
            // Called before any observer is registered.
            setUsageData()

            contentStateLiveData.observe(viewLifecycleOwner) { contentState ->
                contentStateController.setState(contentState)
            }
            productLiveData.observe(viewLifecycleOwner) { product ->
                setProduct(product)
            }

            // Enables or disables each child view of the cluster one by one, not just the cluster
            // itself.
            dayTimeGroupIsEnabledLiveData.observe(viewLifecycleOwner) { isEnabled ->
                requireView().findViewById<UiKitTableRowCluster>(R.id.dayTimeTableRowCluster)
                    .children.forEach { it.isEnabled = isEnabled }
            }

            // date.calendar may be null, in which case setExactTime shows the "none" text.
            exactTimeLiveData.observe(viewLifecycleOwner) { date ->
                setExactTime(date.calendar)
            }
            // The emitted value is ignored: the event only marks the exact-time row as checked.
            exactTimeCheckerLiveData.observe(viewLifecycleOwner) {
                requireView().findViewById<UiKitTableRow>(R.id.exactTimeTableRow).isChecked = true
            }

            // For each of the four meal-relative values, the observer checks the row and also
            // repeats the choice to the ViewModel. Any other value, such as an exact time, falls
            // into else and changes nothing here.
            takeWhenLiveData.observe(viewLifecycleOwner) { takeWhen ->
                when (takeWhen) {
                    BEFORE_MEALS_30 -> {
                        requireView().findViewById<UiKitTableRow>(R.id.before30minutesTableRow).isChecked = true
                        viewModel.onBefore30MinutesChecked()
                    }
                    BEFORE_MEALS_15 -> {
                        requireView().findViewById<UiKitTableRow>(R.id.before15minutesTableRow).isChecked = true
                        viewModel.onBefore15MinutesChecked()
                    }
                    WHILE_EATING -> {
                        requireView().findViewById<UiKitTableRow>(R.id.whileEatingTableRow).isChecked = true
                        viewModel.onWhileEatingChecked()
                    }
                    AFTER_MEAL -> {
                        requireView().findViewById<UiKitTableRow>(R.id.afterEatingTableRow).isChecked = true
                        viewModel.onAfterEatingChecked()
                    }
                    else -> { }
                }
            }

            // Every listed part of day is checked and reported as true. For example, [DAY] checks
            // and reports the day row.
            partOfDaysLiveData.observe(viewLifecycleOwner) { partOfDays ->
                partOfDays.forEach {
                    when (it) {
                        PartOfDay.MORNING -> {
                            requireView().findViewById<UiKitTableRow>(R.id.inMorningTableRow).isChecked = true
                            viewModel.onInMorningChecked(true)
                        }
                        PartOfDay.DAY -> {
                            requireView().findViewById<UiKitTableRow>(R.id.inDayTableRow).isChecked = true
                            viewModel.onInDayChecked(true)
                        }
                        PartOfDay.EVENING -> {
                            requireView().findViewById<UiKitTableRow>(R.id.inEveningTableRow).isChecked = true
                            viewModel.onInEveningChecked(true)
                        }
                        else -> { }
                    }
                }
                // Only morning is explicitly unchecked and reported false when absent. The day and
                // evening rows keep whatever state they already had.
                if (!partOfDays.contains(PartOfDay.MORNING)) {
                    viewModel.onInMorningChecked(false)
                    requireView().findViewById<UiKitTableRow>(R.id.inMorningTableRow).isChecked = false
                }
            }
            // The flag controls only the accent styling of the exact-time row's end label, not
            // whether the row is enabled.
            exactTimeIsAccentLiveData.observe(viewLifecycleOwner) { isEnabled ->
                val exactTimeTableRow = requireView().findViewById<UiKitTableRow>(R.id.exactTimeTableRow)
                exactTimeTableRow.endLabelIsAccent = isEnabled
            }

            // The emitted Int becomes the initially selected value of the dosage picker.
            showDosagePickerLiveData.observe(viewLifecycleOwner) {
                showDosagePicker(it)
            }
            // Opens the time picker preset to the emitted calendar, or with a null calendar when
            // none is set.
            showExactTimePickerLiveData.observe(viewLifecycleOwner) {
                showExactTimePicker(it.calendar)
            }

            // The label is the number followed by the quantity plural of general_pills. For
            // example, 2 gives "2 " plus the plural form chosen for quantity 2.
            dosageLiveData.observe(viewLifecycleOwner) { dosage ->
                requireView().findViewById<UiKitTableRow>(R.id.dosageTableRow).apply {
                    endLabel = "$dosage ${resources.getQuantityString(CoreUiR.plurals.general_pills, dosage)}"
                    endLabelIsAccent = true
                }
            }
            // This replaces the subtext that setProduct set earlier. A null price value shows an
            // empty subtext.
            addButtonPriceLiveData.observe(viewLifecycleOwner) { price ->
                requireView().findViewById<MaterialButton>(R.id.mainButton)
                    .setTextWithSubtext(
                        text = getString(R.string.programs_creation_add_product_inside_page_button),
                        subtext = price.value ?: ""
                    )
            }

            // The dialog is dismissed after either callback, so each emitted list is delivered to
            // the listener once before closing.
            callOnProductAddedLiveData.observe(viewLifecycleOwner) {
                if (isEditing) {
                    listener.onProgramProductsEdited(it)
                    dismiss()
                } else {
                    listener.onProgramProductsAdded(it)
                    dismiss()
                }
            }
        }
    }

    /**
     * The view is synced to viewModel.count first, and only when the two differ.
     */
    private fun setUpCounterView() {
        with(requireView().findViewById<UiKitCountView>(R.id.counterView)) {
            if (counter != viewModel.count) {
                counter = viewModel.count
            }
            setTitle(getString(R.string.programs_creation_add_product_count))
            setOnCountChangedListener(object : UiKitCountView.OnCounterChangedListener {
                override fun onChanged(count: Int) {
                    // Counts of 1 or more are stored and forwarded. Dropping below 1, e.g.
                    // pressing minus at 1, closes the dialog without calling the listener.
                    if (count >= 1) {
                        viewModel.count = count
                        viewModel.onProductCountChanged(count)
                        if (counter != count) {
                            counter = count
                        }
                    } else {
                        dismiss()
                    }
                }
            })
        }
    }

    /**
     * Only the two "before meal" rows get styled text. The exact-time row only gets a click
     * handler.
     */
    private fun setUpTimeTableRowCluster() {
        requireView().findViewById<UiKitTableRow>(R.id.before30minutesTableRow).let {
            setUpTimeTableRow(
                tableRow = it,
                startTextRes = R.string.general_schedule_before_eat,
                fullTextRes = R.string.programs_creation_add_product_inside_page_period_before
            )
        }
        requireView().findViewById<UiKitTableRow>(R.id.before15minutesTableRow).let {
            setUpTimeTableRow(
                tableRow = it,
                startTextRes = R.string.general_schedule_until_eat,
                fullTextRes = R.string.programs_creation_add_product_inside_page_period_until
            )
        }
        setUpExactTimeTableRow()
    }

    /**
     * The span colors by position from startText.length to the end of fullText. For example, a
     * 5-character start inside a 20-character full text turns characters 5 to 19 gray.
     */
    private fun setUpTimeTableRow(tableRow: UiKitTableRow, startTextRes: Int, fullTextRes: Int) {
        val startText = getString(startTextRes)
        val fullText = getString(fullTextRes, startText)
        val startTextLength = startText.length
        val fullTextLength = fullText.length
        val spannableFullText = SpannableString(fullText)
        spannableFullText.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(requireContext(), R.color.uikit_gray_4)
            ),
            startTextLength,
            fullTextLength,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tableRow.text = spannableFullText
    }

    /**
     * The picker is opened by the ViewModel through showExactTimePickerLiveData, not directly by
     * this click.
     */
    private fun setUpExactTimeTableRow() {
        requireView().findViewById<UiKitTableRow>(R.id.exactTimeTableRow)
            .setOnClickListener { viewModel.onExactTimeClick() }
    }

    /**
     * The row is checked only when a time is actually chosen, and the chosen value is then passed
     * to onExactTimeChecked.
     */
    private fun showExactTimePicker(initCalendar: Calendar?) {
        TimePickerDialogBuilder(requireContext(), initCalendar)
            .setOnTimeChosenListener {
                requireView().findViewById<UiKitTableRow>(R.id.exactTimeTableRow).isChecked = true
                viewModel.onExactTimeChecked(it)
            }
            .show()
    }

    /**
     * The button subtext here comes from product.price.setPrice(viewModel.count). It stays until
     * addButtonPriceLiveData emits.
     */
    private fun setProduct(product: CatalogProductDetails) {
        setProductImage(product.imageUrl)
        requireView().findViewById<TextView>(R.id.nameTextView).text = product.name
        requireView().findViewById<TextView>(R.id.descriptionTextView).text = product.detailText
        requireView().findViewById<MaterialButton>(R.id.mainButton)
            .setTextWithSubtext(
                text = getString(R.string.programs_creation_add_product_inside_page_button),
                subtext = product.price.setPrice(viewModel.count)
            )
    }

    /**
     * Glide.with(this) ties the image request to this fragment's lifecycle. A null imageUrl is
     * passed straight to load.
     */
    private fun setProductImage(imageUrl: String?) {
        Glide.with(this)
            .load(imageUrl)
            .into(requireView().findViewById<ImageView>(R.id.imageView))
    }

    /**
     * Uses HOUR_OF_DAY, so the hour is on a 24-hour clock. For example, 21:07 gives
     * formatHour(21), then ":", then formatMinute(7). A null calendar shows the "none" string
     * instead.
     */
    private fun setExactTime(calendar: Calendar?) {
        requireView().findViewById<UiKitTableRow>(R.id.exactTimeTableRow)
            .endLabel = calendar?.run {
                    "${formatHour(get(Calendar.HOUR_OF_DAY))}:${formatMinute(get(Calendar.MINUTE))}"
                }
                ?: requireActivity().getString(R.string.programs_creation_add_product_inside_page_current_time_none)
    }

    /**
     * Dosage is limited to the range 1 to 10. Only the choose button reports a value; cancel does
     * nothing.
     */
    private fun showDosagePicker(selectedValue: Int) {
        val valuePicker = UiKitValuePicker(requireContext()).apply {
            minValue = 1
            maxValue = 10
            value = selectedValue
        }
        UiKitValuePickerDialogBuilder(requireContext())
            .setTitleWithUnit(
                title = getString(
                    R.string.programs_creation_add_product_inside_page_popup_dosage_title
                ),
                unit = getString(
                    R.string.programs_creation_add_product_inside_page_pills_title
                )
            )
            .setView(valuePicker)
            .setPositiveButton(R.string.general_button_choose) { _, _ ->
                viewModel.onDosageChosen(valuePicker.value)
            }
            .setNegativeButton(R.string.general_button_cancel) { _, _ -> }
            .show()
    }

    /**
     * The controllers release their view references before super tears down the view, so they
     * never outlive it.
     */
    override fun onDestroyView() {
        contentStateController.detachView()
        partOfDayRadioButtonsController.detachView()
        takeWhenRadioButtonsController.detachView()
        super.onDestroyView()
    }
}
