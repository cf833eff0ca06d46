/*
 * Declares how callers obtain each feature's public API, one method per feature, each returning
 * that feature's FeatureApi type. Callers depend only on these interface types, not on the classes
 * that implement them. The interface holds no state and requires no call order; whether each call
 * builds a new API or returns a reused one is left to the implementation.
 */
package com.garrorel.club.core_di

import com.garrorel.club.auth.AuthFeatureApi
import com.garrorel.club.choose_language.ChooseLanguageFeatureApi
import com.garrorel.club.create_program.CreateProgramFeatureApi
import com.garrorel.club.daily_health_status.DailyHealthStatusFeatureApi
import com.garrorel.club.health.question_form.QuestionFormFeatureApi
import com.garrorel.club.main.MainFeatureApi
import com.garrorel.club.notificationlist.NotificationListFeatureApi
import com.garrorel.club.onboarding.OnboardingFeatureApi
import com.garrorel.club.page_clients.PageClientsFeatureApi
import com.garrorel.club.page_coralhealth.PageCoralHealthFeatureApi
import com.garrorel.club.pager.PagerFeatureApi
import com.garrorel.club.tip_popup.TipPopupFeatureApi
import com.bramenia.page_profile.PageProfileFeatureApi
import com.bramenia.page_programs.PageProgramsFeatureApi

interface FeaturesProvider {

    fun provideAuthFeature(): AuthFeatureApi

    fun provideNotificationFeature(): NotificationListFeatureApi

    fun provideMainFeature(): MainFeatureApi

    fun providePagerFeature(): PagerFeatureApi

    fun provideOnboardingFeature(): OnboardingFeatureApi

    fun provideTipPopupFeature(): TipPopupFeatureApi

    /**
     * Despite the Impl suffix in its name, the method returns the PageProfileFeatureApi interface
     * type, so callers see only the API.
     */
    fun providePageProfileFeatureApiImpl(): PageProfileFeatureApi

    fun provideChooseLanguagesFeature(): ChooseLanguageFeatureApi

    fun providePageProgramsFeature(): PageProgramsFeatureApi

    fun providePageClientsFeature(): PageClientsFeatureApi

    fun provideDailyHealthStatusFeature(): DailyHealthStatusFeatureApi

    fun provideQuestionFormFeature(): QuestionFormFeatureApi

    fun provideCreateProgramFeature(): CreateProgramFeatureApi

    fun providePageCoralHealthFeature(): PageCoralHealthFeatureApi
}
