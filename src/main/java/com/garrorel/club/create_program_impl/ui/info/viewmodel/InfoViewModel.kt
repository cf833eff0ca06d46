/*
 * Keeps the state of the program-info flow and turns InfoFragment's step callbacks into LiveData
 * events. On creation, it fires the event that opens the name-and-description screen. Selecting a
 * country stores it and fires the same event. Entering name and descriptions emits one
 * ProgramParams event. If no country was selected, that event takes its country from the app
 * locale or from built-in defaults. The step-shown callbacks set the progress value and whether
 * the back arrow shows.
 */
package com.garrorel.club.create_program_impl.ui.info.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_entity.locations.Locale
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.AppSettingsInteractor
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class InfoViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val appSettingsInteractor: AppSettingsInteractor
) : BaseViewModel() {

    companion object {

        /**
         * The progress indicator's default maximum is 100, so the country step shows a half-full
         * bar and the name step a full one.
         */
        private const val INFO_COUNTRY_PROGRESS = 50
        private const val INFO_NAME_AND_DESCRIPTION_PROGRESS = 100

        private const val DEFAULT_COUNTRY_NAME = "Россия"
        private const val DEFAULT_COUNTRY_ISO = "RU"
        private const val DEFAULT_LANGUAGE_NAME = "Русский"
        private const val DEFAULT_LANGUAGE_ISO = "ru"
    }

    /**
     * These stay null until their step is reached. Only country is read back, when the fallback is
     * chosen.
     */
    private var country: Country? = null
    private var name: String? = null
    private var shortDescription: String? = null
    private var description: String? = null

    fun getLocale(): Locale? = appSettingsInteractor.locale

    fun onCountrySelected(country: Country) {
        this.country = country
        // The event fires once per selection, and the fragment's observer then swaps in the
        // name-and-description screen.
        openInfoNameAndDescriptionFragmentLiveData.call()
    }

    fun onNameAndDescriptionEntered(
        name: String,
        shortDescription: String,
        description: String
    ) {
        this.name = name
        this.shortDescription = shortDescription
        this.description = description
        // A selected country wins; else it comes from the app locale. Country takes iso first, so
        // the fallback gives Country("RU", "Россия").
        val country = this.country ?: (getLocale() ?: Locale(
            DEFAULT_COUNTRY_NAME,
            DEFAULT_COUNTRY_ISO,
            DEFAULT_LANGUAGE_NAME,
            DEFAULT_LANGUAGE_ISO
        )).let {
            Country(
                it.countryIso, it.countryName
            )
        }
        // The payload is built from the parameters rather than the nullable fields, so every
        // String in it is non-null.
        callOnInfoEnteredLiveData.value = ProgramParams(name, shortDescription, description, country)
    }


    val progressIndicatorProgressLiveData = MutableLiveData<Int>()
    fun onInfoCountryShown() {
        progressIndicatorProgressLiveData.value = INFO_COUNTRY_PROGRESS
        // The back arrow is hidden on the country step and shown on the name step.
        backButtonIsVisibleLiveData.value = false
    }

    fun onInfoNameAndDescriptionShown() {
        progressIndicatorProgressLiveData.value = INFO_NAME_AND_DESCRIPTION_PROGRESS
        backButtonIsVisibleLiveData.value = true
    }


    val backButtonIsVisibleLiveData = MutableLiveData<Boolean>()
    val openInfoCountryFragmentLiveData = SingleLiveEvent<Unit>()
    val openInfoNameAndDescriptionFragmentLiveData = SingleLiveEvent<Unit>()


    data class ProgramParams(
        val name: String,
        val shortDescription: String,
        val description: String,
        val country: Country
    )

    val callOnInfoEnteredLiveData = SingleLiveEvent<ProgramParams>()

    /**
     * Kotlin runs initializers in the order they appear in the class. This block comes after the
     * event fields are declared, so the call finds them already created.
     */
    init {
        openInfoNameAndDescriptionFragmentLiveData.call()
    }


    /**
     * Dagger generates this factory. The caller supplies savedStateHandle, and
     * AppSettingsInteractor is injected.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<InfoViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): InfoViewModel
    }
}
