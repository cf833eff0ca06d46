/*
 * Holds the state of a screen where the user fills in a program's name, short description,
 * description, country and remark, builds a list of stages, and then creates the program. Initial
 * field values come from the SavedStateHandle. Each private field is an observable delegate that
 * copies every assignment into its public LiveData. Every stage change replaces stepsLiveData with
 * a new list, and the button and price LiveData are mapped from that list. Click handlers push
 * current values into SingleLiveEvent channels, and onMainButtonClick either asks for a first
 * stage or sends a CreateProgram through ProgramsInteractor in a coroutine.
 */
package com.garrorel.club.create_program_impl.ui.program_summary.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import com.garrorel.club.core_entity.MoneyAmount
import com.garrorel.club.core_entity.create_program.CreateProgram
import com.garrorel.club.core_entity.create_program.CreateProgramRemark
import com.garrorel.club.core_entity.create_program.CreateProgramStage
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.ProgramsInteractor
import com.garrorel.club.create_program_impl.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlin.properties.Delegates
import kotlinx.coroutines.launch

/**
 * The SavedStateHandle is supplied per instance through Factory, and the interactor comes from the
 * injection graph.
 */
class ProgramSummaryViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val programsInteractor: ProgramsInteractor
) : BaseViewModel() {

    /**
     * Keys read once in init: the name, short description and description keys must hold Strings,
     * the country key a Country, and the remark key a CreateProgramRemark.
     */
    companion object {
        const val PROGRAM_NAME_TAG = "program_name_tag"
        const val PROGRAM_SHORT_DESCRIPTION_TAG = "program_short_description_tag"
        const val PROGRAM_DESCRIPTION_TAG = "program_description_tag"
        const val PROGRAM_COUNTRY_TAG = "program_country_tag"
        const val PROGRAM_REMARK_TAG = "program_remark_tag"
    }

    /**
     * The callback writes to nameLiveData, which is declared further down, so assignments are only
     * valid after those initializers have run, as they have by the time init runs; the initial
     * null does not invoke the callback.
     */
    private var name: String? by Delegates.observable<String?>(null) { _, _, newValue ->
        nameLiveData.value = newValue
    }
    private var shortDescription: String? by Delegates.observable<String?>(null) { _, _, newValue ->
        shortDescriptionLiveData.value = newValue
    }
    private var description: String? by Delegates.observable<String?>(null) { _, _, newValue ->
        descriptionLiveData.value = newValue
    }
    /**
     * Only the country's name reaches the view; the full Country object is kept for the edit event
     * and for CreateProgram.
     */
    private var country: Country? by Delegates.observable<Country?>(null) { _, _, newValue ->
        countryNameLiveData.value = newValue?.name
    }
    private var remark: CreateProgramRemark? by Delegates.observable<CreateProgramRemark?>(null) { _, _, newValue ->
        remarkLiveData.value = newValue
    }

    val nameLiveData: MutableLiveData<String> = MutableLiveData()
    val shortDescriptionLiveData: MutableLiveData<String> = MutableLiveData()
    val descriptionLiveData: MutableLiveData<String> = MutableLiveData()
    val countryNameLiveData: MutableLiveData<String> = MutableLiveData()
    val stepsLiveData: MutableLiveData<List<CreateProgramStage>> = MutableLiveData()
    val remarkLiveData = MutableLiveData<CreateProgramRemark?>()
    val mainButtonIsLoadingLiveData = MutableLiveData(false)
    /**
     * Both maps recompute on every stepsLiveData assignment; the add button shows only once at
     * least one stage exists.
     */
    val addMainButtonIsVisibleLiveData: LiveData<Boolean> = Transformations.map(stepsLiveData) { it.isNotEmpty() }
    val mainButtonTextResLiveData: LiveData<Int> = Transformations.map(stepsLiveData) {
        // The empty case uses the add-stage text, matching the branch onMainButtonClick takes when
        // there are no steps.
        if (it.isEmpty()) R.string.programs_creation_program_main_button_add_stage
        else R.string.programs_creation_program_main_button_create
    }

    // Total product cost of all stages divided by their total duration
    val programPriceLiveData = Transformations.map(stepsLiveData) {
        if (it.isEmpty()) null
        else {
            // The currency of the first product in the first stage labels the whole result; other
            // products' currencies are not compared, and the first stage must contain at least one
            // product.
            val price = it[0].products[0].price.currency
            // Example: stage A has products (price 10, amount 2) and (5, 1), giving 25; stage B
            // has (4, 3), giving 12; the sum is 37; durations 2 and 3 total 5, so the result is
            // 7.4.
            val weeklyPrice = it.sumOf { stage ->
                stage.products.fold(0.0) { prev, product ->
                    prev + (product.price.amount * product.amount).toDouble()
                }
            }
            val duration = it.sumOf { stage -> stage.duration }
            MoneyAmount((weeklyPrice / duration).toFloat(), price)
        }
    }

    /**
     * One-off signals telling the view to open an editor or move on; the carried value is the
     * current field, which may be null.
     */
    val callOnProgramNameEditClickLiveData = SingleLiveEvent<String>()
    val callOnProgramShortDescriptionEditClickLiveData = SingleLiveEvent<String>()
    val callOnProgramDescriptionEditClickLiveData = SingleLiveEvent<String>()
    val callOnProgramCountryEditClickLiveData = SingleLiveEvent<Country>()
    val callOnProgramRemarksEditClickLiveData = SingleLiveEvent<CreateProgramRemark?>()
    val callOnProgramAddStepClickLiveData = SingleLiveEvent<Unit>()
    val callOnProgramCreatedLiveData = SingleLiveEvent<Unit>()

    /**
     * Only keys that are present are restored; a missing key leaves the field null and its
     * LiveData without a value.
     */
    init {
        savedStateHandle.get<String>(PROGRAM_NAME_TAG)?.let {
            name = it
        }
        savedStateHandle.get<String>(PROGRAM_SHORT_DESCRIPTION_TAG)?.let {
            shortDescription = it
        }
        savedStateHandle.get<String>(PROGRAM_DESCRIPTION_TAG)?.let {
            description = it
        }
        savedStateHandle.get<Country>(PROGRAM_COUNTRY_TAG)?.let {
            country = it
        }
        savedStateHandle.get<CreateProgramRemark>(PROGRAM_REMARK_TAG)?.let {
            remark = it
        }
        // Seeding an empty list gives the mapped LiveData their first values: button hidden,
        // add-stage text and a null price.
        stepsLiveData.value = emptyList()
    }

    fun onNameChanged(name: String) {
        this.name = name
    }

    fun onRemarkChanged(remark: CreateProgramRemark?) {
        this.remark = remark
    }

    fun onDescriptionChanged(description: String) {
        this.description = description
    }

    fun onShortDescriptionChanged(shortDescription: String) {
        this.shortDescription = shortDescription
    }

    /**
     * Changing the country discards every stage, which also resets the price to null and the
     * button to its add-stage state.
     */
    fun onCountryChanged(country: Country) {
        this.country = country
        stepsLiveData.value = emptyList()
    }

    fun onNameClick() {
        callOnProgramNameEditClickLiveData.value = name
    }

    fun onDescriptionClick() {
        callOnProgramDescriptionEditClickLiveData.value = description
    }

    fun onCountryClick() {
        callOnProgramCountryEditClickLiveData.value = country
    }

    fun onRemarkClick() {
        callOnProgramRemarksEditClickLiveData.value = remark
    }

    fun onShortDescriptionClick() {
        callOnProgramShortDescriptionEditClickLiveData.value = shortDescription
    }

    fun onAddStepClick() {
        callOnProgramAddStepClickLiveData.call()
    }

    /**
     * Copies the current list and appends to the copy, so observers always receive a new list
     * instance; the current remark is then published again.
     */
    fun onStepAdded(createProgramStage: CreateProgramStage) {
        val steps = mutableListOf<CreateProgramStage>().apply {
            stepsLiveData.value?.let(this::addAll)
            this.add(createProgramStage)
        }
        stepsLiveData.value = steps
        remarkLiveData.value = remark
    }

    fun onStepEdited(createProgramStage: CreateProgramStage) {
        val steps = mutableListOf<CreateProgramStage>().apply {
            stepsLiveData.value?.let(this::addAll)
        }
        // Stages are matched by identifier, and the edited stage takes the old one's position.
        // Precondition: the identifier must already be in the list, otherwise index is -1 and
        // removeAt throws.
        val oldStage = steps.firstOrNull { it.identifier == createProgramStage.identifier }
        val index = steps.indexOf(oldStage)
        steps.removeAt(index)
        steps.add(index, createProgramStage)
        stepsLiveData.value = steps
    }

    fun onStepDeleteClick(createProgramStage: CreateProgramStage) {
        val steps = mutableListOf<CreateProgramStage>().apply {
            stepsLiveData.value?.let(this::addAll)
        }
        val oldStage = steps.firstOrNull { it.identifier == createProgramStage.identifier }
        // Same precondition as onStepEdited: a stage with this identifier must be present.
        steps.removeAt(steps.indexOf(oldStage))
        stepsLiveData.value = steps
    }

    fun onMainButtonClick() {
        val steps = stepsLiveData.value
        // An empty or unset list leads to the same add-stage event as onAddStepClick.
        if (steps.isNullOrEmpty()) {
            callOnProgramAddStepClickLiveData.call()
        } else {
            mainButtonIsLoadingLiveData.value = true
            // The !! operators require the name, short description, description and country to be
            // set before a program with stages is created; remark may stay null.
            val program = CreateProgram(
                name = name!!,
                preview = shortDescription!!,
                description = description!!,
                country = country!!,
                stages = stepsLiveData.value!!,
                remark = remark
            )
            // Loading is cleared once createProgram returns or throws; the created event fires only
            // after it returns.
            launch {
                try {
                    programsInteractor.createProgram(program)
                } finally {
                    mainButtonIsLoadingLiveData.value = false
                }
                callOnProgramCreatedLiveData.call()
            }
        }
    }

    /**
     * Dagger generates this factory, and create passes the per-instance SavedStateHandle into the
     * constructor.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ProgramSummaryViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): ProgramSummaryViewModel
    }
}
