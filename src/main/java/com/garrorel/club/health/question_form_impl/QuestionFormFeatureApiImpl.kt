/*
 * Supplies the question form screen through the feature API, building a new QuestionFormFragment
 * for the given profile occupancy on every call; the override narrows the return type from
 * Fragment.
 */
package com.garrorel.club.health.question_form_impl

import com.garrorel.club.core_entity.profile.ProfileOccupancy
import com.garrorel.club.health.question_form.QuestionFormFeatureApi
import com.garrorel.club.health.question_form_impl.ui.question_form.view.QuestionFormFragment

import javax.inject.Inject

/**
 * Implementation of [QuestionFormFeatureApi]
 */
class QuestionFormFeatureApiImpl @Inject constructor() : QuestionFormFeatureApi {

    override fun getQuestionFormFragment(profileOccupancy: ProfileOccupancy): QuestionFormFragment =
        QuestionFormFragment.createFragment(profileOccupancy)
}
