/*
 * Backs the screen for creating or editing one program stage. The stage's name, description and
 * duration live in observable properties that copy each change into LiveData. Products live
 * directly in productsLiveData, from which the main button's visibility and text are derived.
 * Initial values come from the SavedStateHandle, and a CreateProgramStage under STEP_EDIT_TAG
 * switches the screen into edit mode through identifier. The main button either asks for a product
 * or emits a new or edited stage as one CreateProgramStage.
 */
package com.garrorel.club.create_program_impl.ui.program_step_edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations

import com.garrorel.club.core_entity.create_program.CreateProgramProduct
import com.garrorel.club.core_entity.create_program.CreateProgramStage
import com.garrorel.club.core_entity.program.ProgramStage
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.create_program_impl.R

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import java.util.UUID

import kotlin.properties.Delegates

class ProgramStepEditViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel()
{
    companion object {
        const val STEP_EDIT_TAG = "program_step_edit"
        const val COUNTRY_TAG = "program_country"
        const val STEP_TAG = "program_step"
    }

    /**
     * Non-null only when an existing stage was passed in for editing; it selects the save text and
     * the edited branch of onMainButtonClick.
     */
    val identifier: Int? = savedStateHandle.get<CreateProgramStage>(STEP_EDIT_TAG)?.identifier
    /**
     * Each assignment, including those in init, pushes the new value into the matching LiveData,
     * so the screen reads the LiveData rather than these fields.
     */
    private var name: String? by Delegates.observable(null) { _, _, newValue ->
        nameLiveData.value = newValue
    }
    private var description: String? by Delegates.observable(null) { _, _, newValue ->
        descriptionLiveData.value = newValue
    }
    private var duration: Int? by Delegates.observable(null) { _, _, newValue ->
        durationLiveData.value = newValue
    }

    val nameLiveData = MutableLiveData<String>()
    val descriptionLiveData = MutableLiveData<String>()
    val durationLiveData = MutableLiveData<Int>()
    val productsLiveData = MutableLiveData<List<CreateProgramProduct>>()
    /**
     * True once at least one product exists: a list of two products gives true and an empty list
     * gives false.
     */
    val addMainButtonIsVisibleLiveData: LiveData<Boolean> = Transformations.map(productsLiveData) { it.isNotEmpty() }
    /**
     * An empty list shows the add-product text in either mode. Otherwise edit mode (identifier
     * set) shows save and a new stage shows create.
     */
    val mainButtonTextResLiveData: LiveData<Int> = Transformations.map(productsLiveData) { products ->
        when {
            products.isEmpty() -> R.string.programs_creation_stage_main_button_add_product
            identifier != null -> R.string.programs_creation_stage_main_button_save
            else -> R.string.programs_creation_stage_main_button_create
        }
    }

    val callOnStepNameEditClickLiveData = SingleLiveEvent<String>()
    val callOnStepDescriptionEditClickLiveData = SingleLiveEvent<String>()
    val callOnStepDurationEditClickLiveData = SingleLiveEvent<Int>()
    val callOnStepAddProductClickLiveData = SingleLiveEvent<Unit>()
    val callOnStepAddedLiveData = SingleLiveEvent<CreateProgramStage>()
    val callOnStepEditedLiveData = SingleLiveEvent<CreateProgramStage>()

    /**
     * Must stay below the LiveData declarations, since the observable setters write into them. A
     * ProgramStage under STEP_TAG is read first, then a CreateProgramStage under STEP_EDIT_TAG, so
     * when both are present the edit values win. Products come only from the edited stage and
     * default to an empty list, which starts the main button in add-product mode.
     */
    init {
        savedStateHandle.get<ProgramStage>(STEP_TAG)?.let { step ->
            name = step.name
            description = step.description
            duration = step.durationInDays
        }
        savedStateHandle.get<CreateProgramStage>(STEP_EDIT_TAG)?.let { step ->
            name = step.name
            description = step.description
            duration = step.duration
        }
        val products = savedStateHandle.get<CreateProgramStage>(STEP_EDIT_TAG)?.products.orEmpty()
        productsLiveData.value = products
    }

    fun onNameChanged(name: String) {
        this@ProgramStepEditViewModel.name = name
    }

    fun onDescriptionChanged(description: String) {
        this@ProgramStepEditViewModel.description = description
    }

    fun onDurationChanged(duration: Int) {
        this@ProgramStepEditViewModel.duration = duration
    }

    /**
     * Hands the current name, possibly null, to the editor screen; the edited value comes back
     * through onNameChanged.
     */
    fun onNameClick() {
        callOnStepNameEditClickLiveData.value = name
    }

    fun onDescriptionClick() {
        callOnStepDescriptionEditClickLiveData.value = description
    }

    fun onDurationClick() {
        callOnStepDurationEditClickLiveData.value = duration
    }

    /**
     * Reads products from LiveData first, and null or empty routes to adding a product. Otherwise
     * name, description and duration must already have been set, because they are unwrapped with
     * !!.
     */
    fun onMainButtonClick() {
        val products = productsLiveData.value
        when {
            products.isNullOrEmpty() -> {
                callOnStepAddProductClickLiveData.call()
            }
            identifier == null -> {
                // A new stage gets an Int identifier taken from the hash of a random UUID.
                val identifier = UUID.randomUUID().hashCode()
                val name = this.name!!
                val description = this.description!!
                val duration = this.duration!!
                val products = this.productsLiveData.value!!
                val result = CreateProgramStage(identifier, name, description, duration, products)
                callOnStepAddedLiveData.value = result
            }
            else -> {
                val name = this.name!!
                val description = this.description!!
                val duration = this.duration!!
                val products = this.productsLiveData.value!!
                // Keeps the identifier of the stage being edited so the receiver can match it.
                val result = CreateProgramStage(identifier, name, description, duration, products)
                callOnStepEditedLiveData.value = result
            }
        }
    }

    fun onAddProductClick() {
        callOnStepAddProductClickLiveData.call()
    }

    /**
     * Builds a fresh list instead of changing the current one and appends the new products after
     * the existing ones: [A, B] plus [C] becomes [A, B, C].
     */
    fun onProgramProductsAdded(programProducts: List<CreateProgramProduct>) {
        val newList = arrayListOf<CreateProgramProduct>()
        productsLiveData.value?.let { newList.addAll(it) }
        newList.addAll(programProducts)
        productsLiveData.value = newList
    }

    fun onProgramProductsEdited(programProducts: List<CreateProgramProduct>) {
        val newList = arrayListOf<CreateProgramProduct>()
        productsLiveData.value?.let { newList.addAll(it) }

        // Puts each incoming product at the position of the existing entry with the same
        // identifier, so order is kept: [A, B, C] with an edited B' becomes [A, B', C].
        programProducts.forEach { programProduct ->
            val product = newList.firstOrNull { it.identifier == programProduct.identifier }
            val index = newList.indexOf(product)
            newList.removeAt(index)
            newList.add(index, programProduct)
        }

        productsLiveData.value = newList
    }

    /**
     * Drops every product with this identifier. If none matches, the list keeps its contents but
     * is still assigned as a new list.
     */
    fun onProductRemove(identifier: Int) {
        val newProducts = productsLiveData.value?.filter { it.identifier != identifier }
        productsLiveData.value = newProducts
    }

    @AssistedFactory
    interface Factory: AssistedSavedStateViewModelFactory<ProgramStepEditViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): ProgramStepEditViewModel
    }
}
