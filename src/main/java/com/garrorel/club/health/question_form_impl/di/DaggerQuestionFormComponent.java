/*
 * Wires the five question-form screens to their view models. initialize turns an AppProvider into
 * three interactor providers and feeds them to per-view-model factories. It wraps each of those as
 * an assisted factory provider and gathers them into a map keyed by ViewModel class, which backs
 * one InjectingSavedStateViewModelFactory. Each inject overload then hands that same cached
 * factory to its fragment. Builder must be given an AppProvider before build, and initialize runs
 * once inside the constructor, so every field is set before any inject call.
 */
package com.garrorel.club.health.question_form_impl.di;

import androidx.lifecycle.ViewModel;

import com.garrorel.club.core_di.app_provider.AppProvider;
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory_Factory;
import com.garrorel.club.core_interactors.ChronicDiseasesInteractor;
import com.garrorel.club.core_interactors.ProfileInteractor;
import com.garrorel.club.core_interactors.QuestionFormInteractor;
import com.garrorel.club.health.question_form_impl.ui.chronic_diseases.view.ChronicDiseasesFragment;
import com.garrorel.club.health.question_form_impl.ui.chronic_diseases.view.ChronicDiseasesFragment_MembersInjector;
import com.garrorel.club.health.question_form_impl.ui.chronic_diseases.viewmodel.ChronicDiseasesViewModel;
import com.garrorel.club.health.question_form_impl.ui.chronic_diseases.viewmodel.ChronicDiseasesViewModel_Factory;
import com.garrorel.club.health.question_form_impl.ui.chronic_diseases.viewmodel.ChronicDiseasesViewModel_Factory_Impl;
import com.garrorel.club.health.question_form_impl.ui.daily_routine.view.DailyRoutineFragment;
import com.garrorel.club.health.question_form_impl.ui.daily_routine.view.DailyRoutineFragment_MembersInjector;
import com.garrorel.club.health.question_form_impl.ui.daily_routine.viewmodel.DailyRoutineViewModel;
import com.garrorel.club.health.question_form_impl.ui.daily_routine.viewmodel.DailyRoutineViewModel_Factory;
import com.garrorel.club.health.question_form_impl.ui.daily_routine.viewmodel.DailyRoutineViewModel_Factory_Impl;
import com.garrorel.club.health.question_form_impl.ui.lifestyle.view.LifestyleFragment;
import com.garrorel.club.health.question_form_impl.ui.lifestyle.view.LifestyleFragment_MembersInjector;
import com.garrorel.club.health.question_form_impl.ui.lifestyle.viewmodel.LifestyleViewModel;
import com.garrorel.club.health.question_form_impl.ui.lifestyle.viewmodel.LifestyleViewModel_Factory;
import com.garrorel.club.health.question_form_impl.ui.lifestyle.viewmodel.LifestyleViewModel_Factory_Impl;
import com.garrorel.club.health.question_form_impl.ui.question_form.view.QuestionFormFragment;
import com.garrorel.club.health.question_form_impl.ui.question_form.view.QuestionFormFragment_MembersInjector;
import com.garrorel.club.health.question_form_impl.ui.question_form.viewmodel.QuestionFormViewModel;
import com.garrorel.club.health.question_form_impl.ui.question_form.viewmodel.QuestionFormViewModel_Factory;
import com.garrorel.club.health.question_form_impl.ui.question_form.viewmodel.QuestionFormViewModel_Factory_Impl;
import com.garrorel.club.health.question_form_impl.ui.user_parameters.view.UserParametersFragment;
import com.garrorel.club.health.question_form_impl.ui.user_parameters.view.UserParametersFragment_MembersInjector;
import com.garrorel.club.health.question_form_impl.ui.user_parameters.viewmodel.UserParametersViewModel;
import com.garrorel.club.health.question_form_impl.ui.user_parameters.viewmodel.UserParametersViewModel_Factory;
import com.garrorel.club.health.question_form_impl.ui.user_parameters.viewmodel.UserParametersViewModel_Factory_Impl;

import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerQuestionFormComponent implements QuestionFormComponent {
  /**
   * Each *_Factory field is an intermediate step: it holds the interactor providers a view model
   * needs. It is kept only so the paired Factory_Impl provider below can wrap it.
   */
  private DailyRoutineViewModel_Factory dailyRoutineViewModelProvider;

  private Provider<DailyRoutineViewModel.Factory> dailyRoutineFactoryProvider;

  private LifestyleViewModel_Factory lifestyleViewModelProvider;

  private Provider<LifestyleViewModel.Factory> lifestyleFactoryProvider;

  /**
   * ProfileInteractor is shared by four view-model factories (daily routine, lifestyle, question
   * form, user parameters). ChronicDiseasesInteractor is shared by two (question form, chronic
   * diseases), and only the question form factory uses QuestionFormInteractor.
   */
  private Provider<ProfileInteractor> provideProfileInteractorProvider;

  private Provider<ChronicDiseasesInteractor> provideChronicDiseasesInteractorProvider;

  private Provider<QuestionFormInteractor> provideQuestionFormInteractorProvider;

  private QuestionFormViewModel_Factory questionFormViewModelProvider;

  private Provider<QuestionFormViewModel.Factory> questionFormFactoryProvider;

  private UserParametersViewModel_Factory userParametersViewModelProvider;

  private Provider<UserParametersViewModel.Factory> userParametersFactoryProvider;

  private ChronicDiseasesViewModel_Factory chronicDiseasesViewModelProvider;

  private Provider<ChronicDiseasesViewModel.Factory> chronicDiseasesFactoryProvider;

  /**
   * Holds providers rather than built factories: reading the map yields one Provider per ViewModel
   * class, so a factory is produced only when its value provider is called.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<AssistedSavedStateViewModelFactory<? extends ViewModel>>>> mapOfClassOfAndProviderOfAssistedSavedStateViewModelFactoryOfProvider;

  /**
   * Wrapped in SingleCheck, so the first get builds the factory and later calls return that same
   * object for this component's lifetime.
   */
  private Provider<InjectingSavedStateViewModelFactory> injectingSavedStateViewModelFactoryProvider;

  /**
   * Private, so Builder.build is the only way in and its AppProvider checks always run first.
   */
  private DaggerQuestionFormComponent(AppProvider appProviderParam) {

    initialize(appProviderParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The unchecked warning comes from the raw Provider casts in the map step. Statement order
   * matters: each provider is read from a field when the next one is built, so a field assigned
   * after its use would be passed as null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppProvider appProviderParam) {
    this.provideProfileInteractorProvider = new ProfileInteractorProvider(appProviderParam);
    this.dailyRoutineViewModelProvider = DailyRoutineViewModel_Factory.create(provideProfileInteractorProvider);
    this.dailyRoutineFactoryProvider = DailyRoutineViewModel_Factory_Impl.create(dailyRoutineViewModelProvider);
    this.lifestyleViewModelProvider = LifestyleViewModel_Factory.create(provideProfileInteractorProvider);
    this.lifestyleFactoryProvider = LifestyleViewModel_Factory_Impl.create(lifestyleViewModelProvider);
    // These two must be set before the question form factory on the following lines; moving them
    // below it would hand that factory null providers.
    this.provideChronicDiseasesInteractorProvider = new ChronicDiseasesInteractorProvider(appProviderParam);
    this.provideQuestionFormInteractorProvider = new QuestionFormInteractorProvider(appProviderParam);
    this.questionFormViewModelProvider = QuestionFormViewModel_Factory.create(provideProfileInteractorProvider, provideChronicDiseasesInteractorProvider, provideQuestionFormInteractorProvider);
    this.questionFormFactoryProvider = QuestionFormViewModel_Factory_Impl.create(questionFormViewModelProvider);
    this.userParametersViewModelProvider = UserParametersViewModel_Factory.create(provideProfileInteractorProvider);
    this.userParametersFactoryProvider = UserParametersViewModel_Factory_Impl.create(userParametersViewModelProvider);
    // Reuses the chronic diseases interactor provider already given to the question form factory,
    // so both go through the same AppProvider call.
    this.chronicDiseasesViewModelProvider = ChronicDiseasesViewModel_Factory.create(provideChronicDiseasesInteractorProvider);
    this.chronicDiseasesFactoryProvider = ChronicDiseasesViewModel_Factory_Impl.create(chronicDiseasesViewModelProvider);
    // builder(5) sizes the map for the five entries that follow. The raw casts let each
    // screen-specific factory provider sit under the shared AssistedSavedStateViewModelFactory
    // value type.
    this.mapOfClassOfAndProviderOfAssistedSavedStateViewModelFactoryOfProvider = MapProviderFactory.<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>builder(5).put(DailyRoutineViewModel.class, ((Provider) dailyRoutineFactoryProvider)).put(LifestyleViewModel.class, ((Provider) lifestyleFactoryProvider)).put(QuestionFormViewModel.class, ((Provider) questionFormFactoryProvider)).put(UserParametersViewModel.class, ((Provider) userParametersFactoryProvider)).put(ChronicDiseasesViewModel.class, ((Provider) chronicDiseasesFactoryProvider)).build();
    // Built last because it reads the finished map. SingleCheck caches the factory after it is
    // first created, so all five fragments injected through this component receive one shared
    // instance.
    this.injectingSavedStateViewModelFactoryProvider = SingleCheck.provider(InjectingSavedStateViewModelFactory_Factory.create(mapOfClassOfAndProviderOfAssistedSavedStateViewModelFactoryOfProvider));
  }

  /**
   * Each inject overload forwards to a private helper for its fragment type. All five helpers set
   * the same kind of field with the same cached factory.
   */
  @Override
  public void inject(UserParametersFragment userParametersFragment) {
    injectUserParametersFragment(userParametersFragment);
  }

  @Override
  public void inject(QuestionFormFragment questionFormFragment) {
    injectQuestionFormFragment(questionFormFragment);
  }

  @Override
  public void inject(DailyRoutineFragment dailyRoutineFragment) {
    injectDailyRoutineFragment(dailyRoutineFragment);
  }

  @Override
  public void inject(LifestyleFragment lifestyleFragment) {
    injectLifestyleFragment(lifestyleFragment);
  }

  @Override
  public void inject(ChronicDiseasesFragment chronicDiseasesFragment) {
    injectChronicDiseasesFragment(chronicDiseasesFragment);
  }

  private UserParametersFragment injectUserParametersFragment(UserParametersFragment instance) {
    // The first get in any of these helpers creates the InjectingSavedStateViewModelFactory; later
    // calls, from this fragment or the others, reuse it.
    UserParametersFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private QuestionFormFragment injectQuestionFormFragment(QuestionFormFragment instance) {
    QuestionFormFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private DailyRoutineFragment injectDailyRoutineFragment(DailyRoutineFragment instance) {
    DailyRoutineFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private LifestyleFragment injectLifestyleFragment(LifestyleFragment instance) {
    LifestyleFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private ChronicDiseasesFragment injectChronicDiseasesFragment(ChronicDiseasesFragment instance) {
    ChronicDiseasesFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Collects the one required dependency. build can be called repeatedly, and each call creates a
   * separate component with its own cached view-model factory.
   */
  public static final class Builder {
    private AppProvider appProvider;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a later build never sees a null that
     * was passed in explicitly.
     */
    public Builder appProvider(AppProvider appProvider) {
      this.appProvider = Preconditions.checkNotNull(appProvider);
      return this;
    }

    public QuestionFormComponent build() {
      // Throws IllegalStateException if appProvider was never called, instead of building a
      // component whose providers would fail on first use.
      Preconditions.checkBuilderRequirement(appProvider, AppProvider.class);
      return new DaggerQuestionFormComponent(appProvider);
    }
  }

  /**
   * Holds no cached value: every get asks AppProvider again, so whether view models share one
   * interactor depends on what AppProvider returns.
   */
  private static class ProfileInteractorProvider implements Provider<ProfileInteractor> {
    private final AppProvider appProvider;

    ProfileInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public ProfileInteractor get() {
      // A null from AppProvider fails here with NullPointerException, at the moment a view model
      // is being built.
      return Preconditions.checkNotNullFromComponent(appProvider.provideProfileInteractor());
    }
  }

  /**
   * Same pattern as ProfileInteractorProvider, for the interactor used by the question form and
   * chronic diseases view models.
   */
  private static class ChronicDiseasesInteractorProvider implements Provider<ChronicDiseasesInteractor> {
    private final AppProvider appProvider;

    ChronicDiseasesInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public ChronicDiseasesInteractor get() {
      return Preconditions.checkNotNullFromComponent(appProvider.provideChronicDiseasesInteractor());
    }
  }

  /**
   * Same pattern again; only the question form view model factory reads this one.
   */
  private static class QuestionFormInteractorProvider implements Provider<QuestionFormInteractor> {
    private final AppProvider appProvider;

    QuestionFormInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public QuestionFormInteractor get() {
      return Preconditions.checkNotNullFromComponent(appProvider.provideQuestionFormInteractor());
    }
  }
}
