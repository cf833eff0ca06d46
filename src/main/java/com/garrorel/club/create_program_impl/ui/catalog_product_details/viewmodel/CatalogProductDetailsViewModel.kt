/*
 * Drives the catalog product details screen, where the user sets how a product is taken and adds
 * it to a program. On creation it reads a product code, a country and an optional existing
 * CreateProgramProduct from the SavedStateHandle, then loads the product details asynchronously.
 * Picker and checkbox callbacks update private fields (dosage, partOfDays, takeWhen, exactTime)
 * and mirror them into LiveData for the view. onMainButtonClick turns those fields into either an
 * exact-time usage or a parts-of-day usage and emits the product as a one-item list. Choosing an
 * exact time disables the part-of-day group, and any meal-timing choice clears the time and
 * enables the group again.
 */
package com.garrorel.club.create_program_impl.ui.catalog_product_details.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_entity.MoneyAmount
import com.garrorel.club.core_entity.catalog.CatalogProductDetails
import com.garrorel.club.core_entity.create_program.CreateProgramProduct
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_entity.program.ExactTimeProgramProductUsage
import com.garrorel.club.core_entity.program.PartsOfDayProgramProductUsage
import com.garrorel.club.core_entity.program.PartsOfDayProgramProductUsage.PartOfDay
import com.garrorel.club.core_entity.program.PartsOfDayProgramProductUsage.TakeWhen
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.CatalogInteractor
import com.garrorel.club.core_ui.content.ContentState
import com.garrorel.club.core_ui.formatHour
import com.garrorel.club.core_ui.formatMinute
import com.garrorel.club.create_program_impl.ui.catalog_product_list.viewmodel.CatalogProductsListViewModel.AddButtonPrice
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.Calendar
import java.util.UUID
import kotlin.properties.Delegates
import kotlinx.coroutines.launch

class CatalogProductDetailsViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val catalogInteractor: CatalogInteractor
) : BaseViewModel() {

    /**
     * The screen must be opened with a product code and a country, otherwise the non-null
     * assertions throw during construction.
     */
    private val productCode = savedStateHandle.get<Int>(ARG_PRODUCT_CODE)!!
    private val country = savedStateHandle.get<Country>(ARG_COUNTRY)!!
    val productLiveData = MutableLiveData<CatalogProductDetails>()
    val dosageLiveData = MutableLiveData<Int>()
    /**
     * Null when a new product is being added; onMainButtonClick then makes up an identifier.
     */
    val identifier = savedStateHandle.get<CreateProgramProduct>(ARG_PRODUCT)?.identifier
    val dayTimeGroupIsEnabledLiveData = MutableLiveData<Boolean>()
    val exactTimeLiveData = MutableLiveData(ExactTimeParams(calendar = null))
    val exactTimeCheckerLiveData = MutableLiveData<Boolean>()
    val exactTimeIsAccentLiveData = MutableLiveData<Boolean>()
    val showDosagePickerLiveData = SingleLiveEvent<Int>()
    val showExactTimePickerLiveData = SingleLiveEvent<ExactTimeParams>()
    val callOnProductAddedLiveData = SingleLiveEvent<List<CreateProgramProduct>>()
    val contentStateLiveData = MutableLiveData(ContentState.PROGRESS)
    val addButtonPriceLiveData = MutableLiveData<AddButtonPrice>()
    val partOfDaysLiveData = MutableLiveData<List<PartOfDay>>()
    val takeWhenLiveData = MutableLiveData<TakeWhen?>()
    private var exactTime: Calendar? = null
    var isEditing = false
    private lateinit var product: CatalogProductDetails
    /**
     * Every assignment to dosage, including the one in init, is pushed to dosageLiveData so the
     * view shows the current dose.
     */
    private var dosage: Int by Delegates.observable(0) { _, _, value ->
        dosageLiveData.value = value
    }
    private var takeWhen: TakeWhen? = null
    private var partOfDays = mutableListOf<PartOfDay>()
    var count: Int = 1

    init {
        // count starts at 1 and is replaced by the saved product's amount when an existing product
        // is being edited.
        count = 1
        dosage = 1
        savedStateHandle.get<CreateProgramProduct>(ARG_PRODUCT)?.let {
            count = it.amount
        }
        // product is lateinit and stays unset until this load completes, so onMainButtonClick or
        // onProductCountChanged called before then throws UninitializedPropertyAccessException.
        launch {
            productLiveData.value = catalogInteractor.getProductDetails(productCode, country)
            product = productLiveData.value!!
            contentStateLiveData.value = ContentState.CONTENT
        }

    }

    /**
     * Called by the view rather than from init, to restore an existing product's dose and usage
     * into the controls and mark the screen as editing.
     */
    fun setUsageData() {
        savedStateHandle.get<CreateProgramProduct>(ARG_PRODUCT)?.let {
            isEditing = true
            dosage = it.usage.dose
            when (val usage = it.usage) {
                is PartsOfDayProgramProductUsage -> {
                    takeWhen = usage.takeWhen
                    partOfDays = mutableListOf()
                    partOfDaysLiveData.value = partOfDays
                    partOfDaysLiveData.value = usage.partsOfDay
                    takeWhenLiveData.value = takeWhen
                }
                else -> {
                    // exactTime is stored as "HH:mm". For "08:05" the split gives hour 8 and
                    // minute 5, which are set on the current Calendar and then passed through
                    // onExactTimeChecked, as if the user had picked that time.
                    val hour = (usage as ExactTimeProgramProductUsage).exactTime.split(":")[0]
                    val minute = usage.exactTime.split(":")[1]
                    Calendar.getInstance().apply {
                        set(Calendar.HOUR_OF_DAY, hour.toInt())
                        set(Calendar.MINUTE, minute.toInt())
                        onExactTimeChecked(this)
                        exactTimeCheckerLiveData.value = true
                    }
                }
            }
        }
    }

    fun onDosageClick() {
        showDosagePickerLiveData.value = dosage
    }

    fun onDosageChosen(value: Int) {
        dosage = value
    }

    fun onInMorningChecked(isChecked: Boolean) {
        when {
            // A part of day is added only when it is not already in the list, so repeated check
            // events leave no duplicates; unchecking removes it.
            isChecked && !partOfDays.contains(PartOfDay.MORNING) ->
                partOfDays.add(PartOfDay.MORNING)
            isChecked.not() -> partOfDays.remove(PartOfDay.MORNING)
        }
    }

    fun onInDayChecked(isChecked: Boolean) {
        when {
            isChecked && !partOfDays.contains(PartOfDay.DAY) -> partOfDays.add(PartOfDay.DAY)
            isChecked.not() -> partOfDays.remove(PartOfDay.DAY)
        }
    }

    fun onInEveningChecked(isChecked: Boolean) {
        when {
            isChecked && !partOfDays.contains(PartOfDay.EVENING) -> partOfDays.add(PartOfDay.EVENING)
            isChecked.not() -> partOfDays.remove(PartOfDay.EVENING)
        }
    }

    fun onBefore30MinutesChecked() {
        // Each meal-timing choice replaces the previous one, because takeWhen holds a single
        // value, and it also drops any exact time.
        takeWhen = TakeWhen.BEFORE_MEALS_30
        resetExactTime()
    }

    fun onBefore15MinutesChecked() {
        takeWhen = TakeWhen.BEFORE_MEALS_15
        resetExactTime()
    }

    fun onWhileEatingChecked() {
        takeWhen = TakeWhen.WHILE_EATING
        resetExactTime()
    }

    fun onAfterEatingChecked() {
        takeWhen = TakeWhen.AFTER_MEAL
        resetExactTime()
    }

    fun onExactTimeClick() {
        // The picker opens on the time already chosen, or with null when no time has been picked.
        showExactTimePickerLiveData.value = ExactTimeParams(exactTimeLiveData.value?.calendar)
    }

    /**
     * Storing a time makes exact-time mode take precedence over the part-of-day choices until
     * resetExactTime clears it.
     */
    fun onExactTimeChecked(calendar: Calendar) {
        exactTime = calendar
        exactTimeLiveData.value = ExactTimeParams(calendar)
        exactTimeIsAccentLiveData.value = true
        dayTimeGroupIsEnabledLiveData.value = false
    }

    fun onMainButtonClick() {
        // With a time set, the usage is exact-time, for example 9:30 gives formatHour(9) and
        // formatMinute(30) joined by a colon. Without one, a parts-of-day usage is built, and
        // takeWhen must have been chosen or the !! throws.
        val usage = exactTime?.let {
            val hour = formatHour(it.get(Calendar.HOUR_OF_DAY))
            val minute = formatMinute(exactTime!!.get(Calendar.MINUTE))
            ExactTimeProgramProductUsage(dosage, "$hour:$minute")
        } ?: PartsOfDayProgramProductUsage(dosage, partOfDays, takeWhen!!)
        callOnProductAddedLiveData.value = listOf(
            CreateProgramProduct(
                identifier = identifier ?: UUID.randomUUID().hashCode(),
                0L,
                code = product.code,
                name = product.name,
                price = product.price,
                imageUrl = product.imageUrl,
                amount = count,
                usage = usage
            )
        )
    }

    private fun resetExactTime() {
        exactTime = null
        exactTimeIsAccentLiveData.value = false
        dayTimeGroupIsEnabledLiveData.value = true
    }

    fun onProductCountChanged(count: Int) {
        // The button label is the unit price times count in the product's currency, for example
        // 100 times 3 gives 300. A product without a price throws at the !!.
        val total = product.price?.amount!! * count
        val currency = product.price?.currency.toString()
        val price = AddButtonPrice(MoneyAmount(total, currency).toString())
        addButtonPriceLiveData.value = price
    }

    /**
     * Wraps an optional Calendar; a null calendar means no exact time is chosen.
     */
    class ExactTimeParams(val calendar: Calendar?)


    /**
     * Dagger supplies CatalogInteractor and the caller passes the SavedStateHandle when the view
     * model is created.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<CatalogProductDetailsViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): CatalogProductDetailsViewModel
    }

    companion object {
        const val ARG_PRODUCT_CODE = "PRODUCT_CODE"
        const val ARG_COUNTRY = "COUNTRY"
        const val ARG_PRODUCT = "PRODUCT"
        private const val DOSE_DEFAULT_VALUE = 1
    }
}
