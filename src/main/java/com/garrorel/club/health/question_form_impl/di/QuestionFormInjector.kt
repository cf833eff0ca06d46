/*
 * Builds a new component per call; the application must implement AppProviderHolder, or the cast
 * throws.
 */
package com.garrorel.club.health.question_form_impl.di

import androidx.fragment.app.Fragment

import com.garrorel.club.core_di.app_provider.AppProviderHolder

fun Fragment.getInjector(): QuestionFormComponent {
    return QuestionFormComponent.create((requireActivity().application as AppProviderHolder).appProvider)
}
