/*
 * Builds CategoryProgramsViewModel instances from a SavedStateHandle alone. The get, create and
 * newInstance methods all lead to the same constructor call, and the class holds no providers or
 * other state.
 */
package com.garrorel.club.page_programs_impl.ui.category_programs.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class CategoryProgramsViewModel_Factory {
  public CategoryProgramsViewModel get(SavedStateHandle handle) {
    return newInstance(handle);
  }

  public static CategoryProgramsViewModel_Factory create() {
    return new CategoryProgramsViewModel_Factory();
  }

  public static CategoryProgramsViewModel newInstance(SavedStateHandle handle) {
    return new CategoryProgramsViewModel(handle);
  }
}
