/*
 * Exposes the "question form shown" flag as a read-write property that reads and writes straight
 * through QuestionFormRepository on the caller's thread, with no caching.
 */
package com.garrorel.club.core_interactors_impl

import com.garrorel.club.core_interactors.QuestionFormInteractor
import com.garrorel.club.core_repositories.QuestionFormRepository
import javax.inject.Inject

class QuestionFormInteractorImpl @Inject constructor(
    private val questionFormRepository: QuestionFormRepository,
) : QuestionFormInteractor {

    override var isQuestionFormShown: Boolean
        get() = questionFormRepository.isQuestionFormShown()
        set(value) = questionFormRepository.setQuestionFormShown(value)
}
