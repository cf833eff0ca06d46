/*
 * Loads the region list once on creation, publishes a sorted copy for display and picks an initial
 * locale. The content state switches from progress to content once loading finishes. Searches
 * filter that stored sorted copy rather than the last shown result. A tapped locale only becomes
 * the pending selection. onChooseLanguageClick then saves it to app settings and emits a one-shot
 * event.
 */
package com.garrorel.cub.choose_language_impl.ui.languages_list.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_entity.locations.Locale
import com.garrorel.club.core_entity.locations.Region
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.AppSettingsInteractor
import com.garrorel.club.core_interactors.LocationsInteractor
import com.garrorel.club.core_ui.content.ContentState

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.launch

class LanguagesListViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val locationsInteractor: LocationsInteractor,
    private val appSettingsInteractor: AppSettingsInteractor,
) : BaseViewModel() {

    companion object {
        private const val DEFAULT_COUNTRY = "ru"
        private const val DEFAULT_LANGUAGE = "ru"
    }

    /**
     * Unfiltered, sorted source list, empty until loading finishes; every search is computed from
     * this.
     */
    private var initialRegionsList: List<Region> = listOf()

    val contentStateLiveData = MutableLiveData(ContentState.PROGRESS)
    val regionsLiveData = MutableLiveData<List<Region>>()
    val selectedLocaleLiveData = MutableLiveData<Locale>()
    val applyLocaleLiveData = SingleLiveEvent<Locale>()

    init {
        launch {
            val regionList = locationsInteractor.getRegionList()
            // Regions are sorted by title, and the locales inside each region by country name.
            initialRegionsList = regionList.sortedBy { it.title }.map { regionModel ->
                Region(regionModel.title, regionModel.locales.sortedBy { it.countryName })
            }
            regionsLiveData.value = initialRegionsList
            // Gets the unsorted list, which only matters for the final first() fallback.
            setUpInitialSelectedLocale(regionList)
            contentStateLiveData.value = ContentState.CONTENT
        }
    }

    private fun setUpInitialSelectedLocale(initialList: List<Region>) {
        val allLocales = initialList.flatMap { it.locales }
        // Saved locale first, then the default one, then simply the first available
        val initiallySelectedLocale = allLocales.find {
            // Requires the country and language codes of the saved locale to both match exactly,
            // with case taken into account.
            it.countryIso == appSettingsInteractor.locale?.countryIso && it.languageIso == appSettingsInteractor.locale?.languageIso
        } ?: allLocales.find {
            // The default codes are compared against lowercased locale codes, so "RU" also
            // matches.
            it.countryIso.lowercase() == DEFAULT_COUNTRY && it.languageIso.lowercase() == DEFAULT_LANGUAGE
        } ?: allLocales.first()
        selectedLocaleLiveData.value = initiallySelectedLocale
    }

    fun onLocaleClick(locale: Locale) {
        selectedLocaleLiveData.value = locale
    }

    fun onSearchQueryChanged(searchQuery: String) {
        // Case-insensitive substring match on country name only. Regions keep their title even
        // when all their locales are filtered out, and an empty query matches every locale.
        val currentList = initialRegionsList.mapNotNull { initialRegion ->
            Region(
                title = initialRegion.title,
                locales = initialRegion.locales.mapNotNull { initialLocale ->
                    if (initialLocale.countryName.contains(searchQuery, true)) {
                        initialLocale
                    } else {
                        null
                    }
                }
            )
        }
        regionsLiveData.value = currentList
    }

    fun onChooseLanguageClick() {
        // Does nothing until a locale has been selected, for example while loading is still
        // running.
        selectedLocaleLiveData.value?.let {
            appSettingsInteractor.locale = it
            applyLocaleLiveData.value = it
        }
    }

    /**
     * Dagger supplies the interactors, while the caller passes in the SavedStateHandle.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<LanguagesListViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): LanguagesListViewModel
    }
}
