/*
 * Backs a country-picker screen: on creation it loads the countries, sorts them by name with a
 * locale-aware collator, and publishes the list, the index of the country passed in saved state,
 * and a switch from progress to content. The user's pick is held only as an ISO code, and the
 * next-button handler resolves that code against the loaded list and emits the matching country
 * once through a single-shot event.
 */
package com.garrorel.club.create_program_impl.ui.program_country

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.AppSettingsInteractor
import com.garrorel.club.core_interactors.LocationsInteractor
import com.garrorel.club.core_ui.content.ContentState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.text.Collator
import java.util.Locale
import kotlinx.coroutines.launch

class ProgramCountryViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val locationsInteractor: LocationsInteractor,
    private val appSettingsInteractor: AppSettingsInteractor) : BaseViewModel() {

    private var isEdit = false
    /**
     * This is not seeded from the saved argument, so until onCountrySelected runs,
     * onNextButtonClick looks up this default code.
     */
    private var selectedCountryCode: String = DEFAULT_SELECTED_COUNTRY_CODE

    val countryListLiveData: MutableLiveData<List<Country>> = MutableLiveData()
    val selectedItemPositionLiveData: MutableLiveData<Int> = MutableLiveData()
    val contentStateLiveData = MutableLiveData(ContentState.PROGRESS)
    val callOnInfoCountrySelectedLiveData: SingleLiveEvent<Country> = SingleLiveEvent()

    init {
        launch {
            val countries = locationsInteractor.getCountriesList()
                .let { sort(it) }
            val selectedCountry = savedStateHandle.get<Country>(COUNTRY_ARG)
            // indexOfFirst yields -1 when no listed country has the argument's code.
            val selectedCountryIndex = countries.indexOfFirst { it.codeIso == selectedCountry!!.codeIso }

            countryListLiveData.value = countries
            selectedItemPositionLiveData.value = selectedCountryIndex
            contentStateLiveData.value = ContentState.CONTENT
        }
    }

    fun sort(countries: List<Country>): List<Country> {
        val defaultLang = Locale.getDefault()
        val appLang = appSettingsInteractor.locale?.let { Locale(it.languageIso) }
        // The app's chosen language takes priority, and the device default is used when none is
        // set.
        val collator = Collator.getInstance(appLang ?: defaultLang)
        return countries.sortedWith { o1, o2 -> collator.compare(o1.name, o2.name) }
    }

    fun onCountrySelected(country: Country) {
        selectedCountryCode = country.codeIso
    }

    fun onNextButtonClick() {
        // If the list has not loaded yet, the event is set to null.
        callOnInfoCountrySelectedLiveData.value = countryListLiveData.value
            ?.first { it.codeIso == selectedCountryCode }
    }

    /**
     * Dagger supplies the SavedStateHandle at creation, while the interactors come from the graph.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ProgramCountryViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): ProgramCountryViewModel
    }

    companion object {
        const val DEFAULT_SELECTED_COUNTRY_CODE = "RU"
        const val COUNTRY_ARG = "country_arg"
    }
}
