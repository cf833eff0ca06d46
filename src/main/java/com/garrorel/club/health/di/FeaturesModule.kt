/*
 * Maps each feature's public API interface to its implementation class for the app graph, so
 * consumers inject the interface while Dagger supplies the Impl. @Binds generates no wrapper: a
 * request for an interface resolves to however the Impl is provided, so each Impl needs an @Inject
 * constructor or another binding reachable from the including component. The module is an
 * interface with only abstract methods, so it holds no state and is never instantiated.
 */
package com.garrorel.club.health.di

import com.garrorel.club.auth.AuthFeatureApi
import com.garrorel.club.auth_impl.AuthFeatureApiImpl
import com.garrorel.club.choose_language.ChooseLanguageFeatureApi
import com.garrorel.club.create_program.CreateProgramFeatureApi
import com.garrorel.club.create_program_impl.CreateProgramFeatureApiImpl
import com.garrorel.club.daily_health_status.DailyHealthStatusFeatureApi
import com.garrorel.club.daily_health_status_impl.DailyHealthStatusFeatureApiImpl
import com.garrorel.club.health.question_form.QuestionFormFeatureApi
import com.garrorel.club.health.question_form_impl.QuestionFormFeatureApiImpl
import com.garrorel.club.main.MainFeatureApi
import com.garrorel.club.main_impl.MainFeatureApiImpl
import com.garrorel.club.notificationlist.NotificationListFeatureApi
import com.garrorel.club.notificationlist_impl.NotificationListFeatureApiImpl
import com.garrorel.club.onboarding.OnboardingFeatureApi
import com.garrorel.club.onboarding_impl.OnboardingFeatureApiImpl
import com.garrorel.club.page_clients.PageClientsFeatureApi
import com.garrorel.club.page_clients_impl.PageClientsFeatureApiImpl
import com.garrorel.club.page_coralhealth.PageCoralHealthFeatureApi
import com.garrorel.club.page_coralhealth_impl.PageCoralHealthFeatureApiImpl
import com.garrorel.club.page_programs_impl.PageProgramsFeatureApiImpl
import com.garrorel.club.pager.PagerFeatureApi
import com.garrorel.club.pager_impl.PagerFeatureApiImpl
import com.garrorel.club.tip_popup.TipPopupFeatureApi
import com.garrorel.cub.choose_language_impl.ChooseLanguageFeatureApiImpl
import com.garrorel.health.tip_popup_impl.TipPopupFeatureApiImpl
import com.bramenia.page_profile.PageProfileFeatureApi
import com.bramenia.page_profile_impl.PageProfileFeatureApiImpl
import com.bramenia.page_programs.PageProgramsFeatureApi

import dagger.Binds
import dagger.Module

@Module
interface FeaturesModule {

    @Binds
    fun bindsPagerFeatureApi(impl: PagerFeatureApiImpl): PagerFeatureApi

    @Binds
    fun bindsOnboardingFeatureApi(impl: OnboardingFeatureApiImpl): OnboardingFeatureApi

    @Binds
    fun bindsAuthFeatureApi(impl: AuthFeatureApiImpl): AuthFeatureApi

    @Binds
    fun bindsQuestionFormFeatureApi(impl: QuestionFormFeatureApiImpl): QuestionFormFeatureApi

    @Binds
    fun bindsTipPopupFeatureApi(impl: TipPopupFeatureApiImpl): TipPopupFeatureApi

    @Binds
    fun bindsPageProgramsFeatureApi(impl: PageProgramsFeatureApiImpl): PageProgramsFeatureApi

    /**
     * Uses the bind prefix instead of binds, but Dagger ignores method names, so renaming it
     * changes nothing.
     */
    @Binds
    fun bindPageProfileFeatureApi(impl: PageProfileFeatureApiImpl): PageProfileFeatureApi

    @Binds
    fun bindsNotificationListFeatureApi(impl: NotificationListFeatureApiImpl): NotificationListFeatureApi

    @Binds
    fun bindsChooseLanguageFeatureApi(impl: ChooseLanguageFeatureApiImpl): ChooseLanguageFeatureApi

    @Binds
    fun bindsCreateProgramFeatureApi(impl: CreateProgramFeatureApiImpl): CreateProgramFeatureApi

    @Binds
    fun bindsMainFeatureApi(impl: MainFeatureApiImpl): MainFeatureApi

    @Binds
    fun bindsDailyHealthStatusFeatureApi(impl: DailyHealthStatusFeatureApiImpl): DailyHealthStatusFeatureApi

    @Binds
    fun bindsPageCoralHealthFeatureApi(impl: PageCoralHealthFeatureApiImpl): PageCoralHealthFeatureApi

    @Binds
    fun bindsPageClientsFeatureApi(impl: PageClientsFeatureApiImpl): PageClientsFeatureApi
}
