/*
 * Gets and sets the flag for whether the question form was shown.
 */
package com.garrorel.club.core_repositories

interface QuestionFormRepository {
    fun isQuestionFormShown(): Boolean
    fun setQuestionFormShown(value: Boolean)
}
