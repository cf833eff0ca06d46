package com.garrorel.club.health.question_form

import androidx.fragment.app.Fragment

import com.garrorel.club.core_entity.profile.ProfileOccupancy

/**
 * Question form feature API module
 */
interface QuestionFormFeatureApi {

    /**
     * Provide [Fragment] for questions
     */
    fun getQuestionFormFragment(profileOccupancy: ProfileOccupancy): Fragment

    /**
     * Callbacks the hosting screen implements to learn that the question form finished or hit an
     * authorization failure.
     */
    interface Owner {

        /**
         * Call this when user have completed the questionnaire
         */
        fun onQuestionFormCompleted()

        /**
         * Call this when user is unauthorized
         */
        fun onAuthError()
    }
}
