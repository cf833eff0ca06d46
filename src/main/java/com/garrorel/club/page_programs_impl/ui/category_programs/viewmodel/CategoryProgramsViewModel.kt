/*
 * Reads a program category from saved state under ARG_CORAL_PROGRAM_CATEGORY and derives its name,
 * program count and program list as LiveData. Search text passed to onSearchQueryChanged feeds
 * queryLiveData, and filteredProgramsLiveData recombines the program list with that query whenever
 * either one changes.
 */
package com.garrorel.club.page_programs_impl.ui.category_programs.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import com.garrorel.club.core_entity.program.CoralProgramCategory
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class CategoryProgramsViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object {
        const val ARG_CORAL_PROGRAM_CATEGORY = "CORAL_PROGRAM_CATEGORY"
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<CategoryProgramsViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): CategoryProgramsViewModel
    }

    /**
     * While the key holds no category, this LiveData has no value, so the maps below produce
     * nothing.
     */
    private val categoryLiveData = savedStateHandle.getLiveData<CoralProgramCategory>(ARG_CORAL_PROGRAM_CATEGORY)

    val categoryNameLiveData: LiveData<String> = Transformations.map(categoryLiveData) { it.name }

    val programsCountLiveData: LiveData<Int> = Transformations.map(categoryLiveData) { it.programs.size }

    internal val programsLiveData: LiveData<List<Program>> = Transformations.map(categoryLiveData) { it.programs }

    internal val queryLiveData = MutableLiveData<String>()

    val filteredProgramsLiveData: MediatorLiveData<List<Program>> = MediatorLiveData<List<Program>>().apply {
        // Programs whose name contains the query, ignoring case; all programs while no query is set
        fun updatePrograms() {
            // orEmpty covers a query arriving before the program list. An empty query keeps every
            // program, since any name contains an empty string, and the query YO keeps a program
            // named Morning yoga.
            value = programsLiveData.value.orEmpty()
                .let { programs ->
                    queryLiveData.value?.let { query ->
                        programs.filter { it.name.toLowerCase().contains(query.toLowerCase()) }
                    } ?: programs
                }
        }
        // Both sources run the same recomputation, so a change to either the category or the query
        // refilters the list.
        addSource(programsLiveData) { updatePrograms() }
        addSource(queryLiveData) { updatePrograms() }
    }

    fun onSearchQueryChanged(query: String) {
        // setValue must run on the main thread, and the new value reaches filteredProgramsLiveData
        // through its queryLiveData source.
        queryLiveData.value = query
    }
}
