/*
 * Contract holding a read-write flag for whether the question form was shown.
 */
package com.garrorel.club.core_interactors

interface QuestionFormInteractor {

    var isQuestionFormShown: Boolean

}
