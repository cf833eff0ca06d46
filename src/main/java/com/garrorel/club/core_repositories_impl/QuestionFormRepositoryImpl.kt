/*
 * Stores no copy of the question-form-shown flag; every read and write goes straight to
 * PreferencesManager's isQuestionFormShown property.
 */
package com.garrorel.club.core_repositories_impl

import com.garrorel.club.core_persistence.PreferencesManager
import com.garrorel.club.core_repositories.QuestionFormRepository

import javax.inject.Inject

class QuestionFormRepositoryImpl @Inject constructor(
    private val preferencesManager: PreferencesManager
) : QuestionFormRepository {

    override fun isQuestionFormShown(): Boolean {
        return preferencesManager.isQuestionFormShown
    }

    override fun setQuestionFormShown(value: Boolean) {
        preferencesManager.isQuestionFormShown = value
    }
}
