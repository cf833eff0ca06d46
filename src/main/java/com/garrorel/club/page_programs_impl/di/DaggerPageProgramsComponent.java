/*
 * Wires the programs feature's fragments and views to their dependencies with Dagger. The
 * component takes one AppProvider through its Builder and wraps six of its accessors as Provider
 * objects. During construction it chains those providers into per-ViewModel factories, collects
 * the factories into a map keyed by ViewModel class, and feeds that map to a single memoized
 * InjectingSavedStateViewModelFactory. Each inject call then gives that factory to the target
 * fragment or view, and for two fragments also a feature API read straight from AppProvider. A
 * component must be made with builder().appProvider(...).build(); after the constructor returns,
 * inject calls only read the wiring.
 */
package com.garrorel.club.page_programs_impl.di;

import androidx.lifecycle.ViewModel;

import com.garrorel.club.core_di.app_provider.AppProvider;
import com.garrorel.club.core_feature.YandexMetrics;
import com.garrorel.club.core_feature.YandexMetrics_Factory;
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory_Factory;
import com.garrorel.club.core_interactors.AuthInteractor;
import com.garrorel.club.core_interactors.CatalogInteractor;
import com.garrorel.club.core_interactors.NotificationInteractor;
import com.garrorel.club.core_interactors.ProfileInteractor;
import com.garrorel.club.core_interactors.ProgramsInteractor;
import com.garrorel.club.core_persistence.PreferencesManager;
import com.garrorel.club.page_programs_impl.ui.category_programs.view.CategoryProgramsFragment;
import com.garrorel.club.page_programs_impl.ui.category_programs.view.CategoryProgramsFragment_MembersInjector;
import com.garrorel.club.page_programs_impl.ui.category_programs.viewmodel.CategoryProgramsViewModel;
import com.garrorel.club.page_programs_impl.ui.category_programs.viewmodel.CategoryProgramsViewModel_Factory;
import com.garrorel.club.page_programs_impl.ui.category_programs.viewmodel.CategoryProgramsViewModel_Factory_Impl;
import com.garrorel.club.page_programs_impl.ui.coral_programs_page.view.CoralProgramsPageFragment;
import com.garrorel.club.page_programs_impl.ui.coral_programs_page.view.CoralProgramsPageFragment_MembersInjector;
import com.garrorel.club.page_programs_impl.ui.coral_programs_page.viewmodel.CoralProgramsPageViewModel;
import com.garrorel.club.page_programs_impl.ui.coral_programs_page.viewmodel.CoralProgramsPageViewModel_Factory;
import com.garrorel.club.page_programs_impl.ui.coral_programs_page.viewmodel.CoralProgramsPageViewModel_Factory_Impl;
import com.garrorel.club.page_programs_impl.ui.page_programs.view.PageProgramsFragment;
import com.garrorel.club.page_programs_impl.ui.page_programs.view.PageProgramsFragment_MembersInjector;
import com.garrorel.club.page_programs_impl.ui.page_programs.viewmodel.PageProgramsViewModel;
import com.garrorel.club.page_programs_impl.ui.page_programs.viewmodel.PageProgramsViewModel_Factory;
import com.garrorel.club.page_programs_impl.ui.page_programs.viewmodel.PageProgramsViewModel_Factory_Impl;
import com.garrorel.club.page_programs_impl.ui.product_description.view.ProductDescriptionFragment;
import com.garrorel.club.page_programs_impl.ui.product_description.view.ProductDescriptionFragment_MembersInjector;
import com.garrorel.club.page_programs_impl.ui.product_description.viewmodel.ProductDescriptionViewModel;
import com.garrorel.club.page_programs_impl.ui.product_description.viewmodel.ProductDescriptionViewModel_Factory;
import com.garrorel.club.page_programs_impl.ui.product_description.viewmodel.ProductDescriptionViewModel_Factory_Impl;
import com.garrorel.club.page_programs_impl.ui.program_calendar.view.ProgramCalendarFragment;
import com.garrorel.club.page_programs_impl.ui.program_calendar.view.ProgramCalendarFragment_MembersInjector;
import com.garrorel.club.page_programs_impl.ui.program_calendar.viewmodel.ProgramCalendarViewModel;
import com.garrorel.club.page_programs_impl.ui.program_calendar.viewmodel.ProgramCalendarViewModel_Factory;
import com.garrorel.club.page_programs_impl.ui.program_calendar.viewmodel.ProgramCalendarViewModel_Factory_Impl;
import com.garrorel.club.page_programs_impl.ui.program_description.view.ProgramDescriptionFragment;
import com.garrorel.club.page_programs_impl.ui.program_description.view.ProgramDescriptionFragment_MembersInjector;
import com.garrorel.club.page_programs_impl.ui.program_description.viewmodel.ProgramDescriptionViewModel;
import com.garrorel.club.page_programs_impl.ui.program_description.viewmodel.ProgramDescriptionViewModel_Factory;
import com.garrorel.club.page_programs_impl.ui.program_description.viewmodel.ProgramDescriptionViewModel_Factory_Impl;
import com.garrorel.club.page_programs_impl.ui.program_health_status_list.view.ProgramHealthStatusListFragment;
import com.garrorel.club.page_programs_impl.ui.program_health_status_list.view.ProgramHealthStatusListFragment_MembersInjector;
import com.garrorel.club.page_programs_impl.ui.program_health_status_list.viewmodel.ProgramHealthStatusListViewModel;
import com.garrorel.club.page_programs_impl.ui.program_health_status_list.viewmodel.ProgramHealthStatusListViewModel_Factory;
import com.garrorel.club.page_programs_impl.ui.program_health_status_list.viewmodel.ProgramHealthStatusListViewModel_Factory_Impl;
import com.garrorel.club.page_programs_impl.ui.program_order.view.ProgramOrderFragment;
import com.garrorel.club.page_programs_impl.ui.program_order.view.ProgramOrderFragment_MembersInjector;
import com.garrorel.club.page_programs_impl.ui.program_order.viewmodel.ProgramOrderViewModel;
import com.garrorel.club.page_programs_impl.ui.program_order.viewmodel.ProgramOrderViewModel_Factory;
import com.garrorel.club.page_programs_impl.ui.program_order.viewmodel.ProgramOrderViewModel_Factory_Impl;
import com.garrorel.club.page_programs_impl.ui.program_payment.view.ProgramPaymentFragment;
import com.garrorel.club.page_programs_impl.ui.program_payment.view.ProgramPaymentFragment_MembersInjector;
import com.garrorel.club.page_programs_impl.ui.program_payment.viewmodel.ProgramPaymentViewModel;
import com.garrorel.club.page_programs_impl.ui.program_payment.viewmodel.ProgramPaymentViewModel_Factory;
import com.garrorel.club.page_programs_impl.ui.program_payment.viewmodel.ProgramPaymentViewModel_Factory_Impl;
import com.garrorel.club.page_programs_impl.ui.program_policy.view.ProgramPolicyFragment;
import com.garrorel.club.page_programs_impl.ui.program_policy.view.ProgramPolicyFragment_MembersInjector;
import com.garrorel.club.page_programs_impl.ui.program_policy.viewmodel.ProgramPolicyViewModel;
import com.garrorel.club.page_programs_impl.ui.program_policy.viewmodel.ProgramPolicyViewModel_Factory;
import com.garrorel.club.page_programs_impl.ui.program_policy.viewmodel.ProgramPolicyViewModel_Factory_Impl;
import com.garrorel.club.page_programs_impl.ui.program_step_view.ProgramStepView;
import com.garrorel.club.page_programs_impl.ui.program_step_view.ProgramStepViewModel;
import com.garrorel.club.page_programs_impl.ui.program_step_view.ProgramStepViewModel_Factory;
import com.garrorel.club.page_programs_impl.ui.program_step_view.ProgramStepViewModel_Factory_Impl;
import com.garrorel.club.page_programs_impl.ui.program_step_view.ProgramStepView_MembersInjector;
import com.garrorel.club.page_programs_impl.ui.program_view.ProgramView;
import com.garrorel.club.page_programs_impl.ui.program_view.ProgramViewModel;
import com.garrorel.club.page_programs_impl.ui.program_view.ProgramViewModel_Factory;
import com.garrorel.club.page_programs_impl.ui.program_view.ProgramViewModel_Factory_Impl;
import com.garrorel.club.page_programs_impl.ui.program_view.ProgramView_MembersInjector;
import com.garrorel.club.page_programs_impl.ui.programs_pager.view.ProgramsPagerFragment;
import com.garrorel.club.page_programs_impl.ui.programs_pager.view.ProgramsPagerFragment_MembersInjector;
import com.garrorel.club.page_programs_impl.ui.programs_pager.viewmodel.ProgramsPagerViewModel;
import com.garrorel.club.page_programs_impl.ui.programs_pager.viewmodel.ProgramsPagerViewModel_Factory;
import com.garrorel.club.page_programs_impl.ui.programs_pager.viewmodel.ProgramsPagerViewModel_Factory_Impl;
import com.garrorel.club.page_programs_impl.ui.share_link.view.ShareLinkFragment;
import com.garrorel.club.page_programs_impl.ui.share_link.view.ShareLinkFragment_MembersInjector;
import com.garrorel.club.page_programs_impl.ui.share_link.viewmodel.ShareLinkViewModel;
import com.garrorel.club.page_programs_impl.ui.share_link.viewmodel.ShareLinkViewModel_Factory;
import com.garrorel.club.page_programs_impl.ui.share_link.viewmodel.ShareLinkViewModel_Factory_Impl;
import com.garrorel.club.page_programs_impl.ui.user_programs_page.view.UserProgramsPageFragment;
import com.garrorel.club.page_programs_impl.ui.user_programs_page.view.UserProgramsPageFragment_MembersInjector;
import com.garrorel.club.page_programs_impl.ui.user_programs_page.viewmodel.UserProgramsPageViewModel;
import com.garrorel.club.page_programs_impl.ui.user_programs_page.viewmodel.UserProgramsPageViewModel_Factory;
import com.garrorel.club.page_programs_impl.ui.user_programs_page.viewmodel.UserProgramsPageViewModel_Factory_Impl;

import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

/**
 * Implements PageProgramsComponent for fifteen fragment and view types. The raw (Provider) casts
 * in initialize are why the unchecked and rawtypes warnings are suppressed for the whole class. No
 * field is reassigned after initialize; the only state that changes later is the value cached
 * inside the SingleCheck provider.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerPageProgramsComponent implements PageProgramsComponent {
  // Kept besides the wrapper providers because the PageProgramsFragment and
  // UserProgramsPageFragment injections call feature accessors on it directly, once per inject
  // call.
  private final AppProvider appProvider;

  // Shared by six ViewModel factories: page programs, user programs page, coral programs page,
  // program view, health status list and order. All six obtain the interactor through this one
  // AppProvider accessor.
  private Provider<ProgramsInteractor> provideProgramsInteractorProvider;

  // Used twice: as the only input of the metrics factory, and directly by the user-programs-page
  // ViewModel factory.
  private Provider<PreferencesManager> providePreferencesManagerProvider;

  // Not wrapped in a caching provider, so each request goes through the metrics factory again. Its
  // consumers are the page programs, user programs page, program view and program calendar
  // ViewModel factories.
  private Provider<YandexMetrics> yandexMetricsProvider;

  // Each _Factory field like this one pairs with the next numbered factoryProvider field, fifteen
  // times over. The _Factory holds the providers for a ViewModel's injectable dependencies, and
  // the factoryProvider wraps it as a Provider of that ViewModel's own Factory type. The number in
  // factoryProviderN only follows the order of creation in initialize.
  private PageProgramsViewModel_Factory pageProgramsViewModelProvider;

  private Provider<PageProgramsViewModel.Factory> factoryProvider;

  private Provider<NotificationInteractor> provideNotificationInteractorProvider;

  private ProgramsPagerViewModel_Factory programsPagerViewModelProvider;

  private Provider<ProgramsPagerViewModel.Factory> factoryProvider2;

  private UserProgramsPageViewModel_Factory userProgramsPageViewModelProvider;

  private Provider<UserProgramsPageViewModel.Factory> factoryProvider3;

  private CoralProgramsPageViewModel_Factory coralProgramsPageViewModelProvider;

  private Provider<CoralProgramsPageViewModel.Factory> factoryProvider4;

  private CategoryProgramsViewModel_Factory categoryProgramsViewModelProvider;

  private Provider<CategoryProgramsViewModel.Factory> factoryProvider5;

  private Provider<ProfileInteractor> provideProfileInteractorProvider;

  private ProgramViewModel_Factory programViewModelProvider;

  private Provider<ProgramViewModel.Factory> factoryProvider6;

  private ProgramDescriptionViewModel_Factory programDescriptionViewModelProvider;

  private Provider<ProgramDescriptionViewModel.Factory> factoryProvider7;

  private Provider<CatalogInteractor> provideCatalogInteractorProvider;

  private ProductDescriptionViewModel_Factory productDescriptionViewModelProvider;

  private Provider<ProductDescriptionViewModel.Factory> factoryProvider8;

  private ProgramStepViewModel_Factory programStepViewModelProvider;

  private Provider<ProgramStepViewModel.Factory> factoryProvider9;

  private ProgramHealthStatusListViewModel_Factory programHealthStatusListViewModelProvider;

  private Provider<ProgramHealthStatusListViewModel.Factory> factoryProvider10;

  private ProgramOrderViewModel_Factory programOrderViewModelProvider;

  private Provider<ProgramOrderViewModel.Factory> factoryProvider11;

  private Provider<AuthInteractor> provideAuthInteractorProvider;

  private ProgramPaymentViewModel_Factory programPaymentViewModelProvider;

  private Provider<ProgramPaymentViewModel.Factory> factoryProvider12;

  private ProgramPolicyViewModel_Factory programPolicyViewModelProvider;

  private Provider<ProgramPolicyViewModel.Factory> factoryProvider13;

  private ShareLinkViewModel_Factory shareLinkViewModelProvider;

  private Provider<ShareLinkViewModel.Factory> factoryProvider14;

  private ProgramCalendarViewModel_Factory programCalendarViewModelProvider;

  private Provider<ProgramCalendarViewModel.Factory> factoryProvider15;

  // Maps each ViewModel class to a provider of the Factory that builds it. It is the sole
  // constructor input of InjectingSavedStateViewModelFactory, so any ViewModel that fragments here
  // obtain through that factory needs an entry in this map.
  private Provider<Map<Class<? extends ViewModel>, Provider<AssistedSavedStateViewModelFactory<? extends ViewModel>>>> mapOfClassOfAndProviderOfAssistedSavedStateViewModelFactoryOfProvider;

  // Wrapped in SingleCheck, so the first get() creates the factory and later calls return the
  // cached object for the life of this component. If two threads make the first call at once, more
  // than one may be created, but a single value stays cached afterwards.
  private Provider<InjectingSavedStateViewModelFactory> injectingSavedStateViewModelFactoryProvider;

  // Reached only through Builder.build(), which has already rejected a missing AppProvider. The
  // field is stored before initialize runs, but initialize itself reads only its parameter.
  private DaggerPageProgramsComponent(AppProvider appProviderParam) {
    this.appProvider = appProviderParam;
    initialize(appProviderParam);
  }

  // Creation starts here; appProvider(...) must be called on the returned Builder before build().
  public static Builder builder() {
    return new Builder();
  }

  // Builds the provider graph in dependency order. Each create() or constructor captures the
  // current value of the fields it receives, so a field read before its assignment would pass null
  // into a factory. Nothing is resolved here: the AppProvider accessors run only when some
  // provider's get() is called later.
  @SuppressWarnings("unchecked")
  private void initialize(final AppProvider appProviderParam) {
    this.provideProgramsInteractorProvider = new ProgramsInteractorProvider(appProviderParam);
    this.providePreferencesManagerProvider = new PreferencesManagerProvider(appProviderParam);
    // The metrics factory depends only on the preferences manager, so that wrapper must already
    // exist at this point.
    this.yandexMetricsProvider = YandexMetrics_Factory.create(providePreferencesManagerProvider);
    // Shows the two-step pattern. The _Factory receives the programs interactor and metrics
    // providers, and the _Factory_Impl on the next line turns it into the
    // Provider<PageProgramsViewModel.Factory> that goes into the map.
    this.pageProgramsViewModelProvider = PageProgramsViewModel_Factory.create(provideProgramsInteractorProvider, yandexMetricsProvider);
    this.factoryProvider = PageProgramsViewModel_Factory_Impl.create(pageProgramsViewModelProvider);
    this.provideNotificationInteractorProvider = new NotificationInteractorProvider(appProviderParam);
    // The pager ViewModel depends only on notifications and is the sole consumer of that wrapper.
    this.programsPagerViewModelProvider = ProgramsPagerViewModel_Factory.create(provideNotificationInteractorProvider);
    this.factoryProvider2 = ProgramsPagerViewModel_Factory_Impl.create(programsPagerViewModelProvider);
    // Takes three providers, the most of any factory here; the preferences manager is passed both
    // directly and inside the metrics provider.
    this.userProgramsPageViewModelProvider = UserProgramsPageViewModel_Factory.create(provideProgramsInteractorProvider, providePreferencesManagerProvider, yandexMetricsProvider);
    this.factoryProvider3 = UserProgramsPageViewModel_Factory_Impl.create(userProgramsPageViewModelProvider);
    this.coralProgramsPageViewModelProvider = CoralProgramsPageViewModel_Factory.create(provideProgramsInteractorProvider);
    this.factoryProvider4 = CoralProgramsPageViewModel_Factory_Impl.create(coralProgramsPageViewModelProvider);
    // Takes no arguments because this ViewModel draws nothing from the graph; the program
    // description, step and policy factories below are built the same way.
    this.categoryProgramsViewModelProvider = CategoryProgramsViewModel_Factory.create();
    this.factoryProvider5 = CategoryProgramsViewModel_Factory_Impl.create(categoryProgramsViewModelProvider);
    // Profile access is needed only by the program-view ViewModel, so its wrapper is created just
    // before that factory.
    this.provideProfileInteractorProvider = new ProfileInteractorProvider(appProviderParam);
    this.programViewModelProvider = ProgramViewModel_Factory.create(provideProgramsInteractorProvider, provideProfileInteractorProvider, yandexMetricsProvider);
    this.factoryProvider6 = ProgramViewModel_Factory_Impl.create(programViewModelProvider);
    this.programDescriptionViewModelProvider = ProgramDescriptionViewModel_Factory.create();
    this.factoryProvider7 = ProgramDescriptionViewModel_Factory_Impl.create(programDescriptionViewModelProvider);
    this.provideCatalogInteractorProvider = new CatalogInteractorProvider(appProviderParam);
    // Catalog access is used only by the product description ViewModel.
    this.productDescriptionViewModelProvider = ProductDescriptionViewModel_Factory.create(provideCatalogInteractorProvider);
    this.factoryProvider8 = ProductDescriptionViewModel_Factory_Impl.create(productDescriptionViewModelProvider);
    this.programStepViewModelProvider = ProgramStepViewModel_Factory.create();
    this.factoryProvider9 = ProgramStepViewModel_Factory_Impl.create(programStepViewModelProvider);
    this.programHealthStatusListViewModelProvider = ProgramHealthStatusListViewModel_Factory.create(provideProgramsInteractorProvider);
    this.factoryProvider10 = ProgramHealthStatusListViewModel_Factory_Impl.create(programHealthStatusListViewModelProvider);
    this.programOrderViewModelProvider = ProgramOrderViewModel_Factory.create(provideProgramsInteractorProvider);
    this.factoryProvider11 = ProgramOrderViewModel_Factory_Impl.create(programOrderViewModelProvider);
    // Shared by two factories, the payment ViewModel and the share-link ViewModel.
    this.provideAuthInteractorProvider = new AuthInteractorProvider(appProviderParam);
    this.programPaymentViewModelProvider = ProgramPaymentViewModel_Factory.create(provideAuthInteractorProvider);
    this.factoryProvider12 = ProgramPaymentViewModel_Factory_Impl.create(programPaymentViewModelProvider);
    this.programPolicyViewModelProvider = ProgramPolicyViewModel_Factory.create();
    this.factoryProvider13 = ProgramPolicyViewModel_Factory_Impl.create(programPolicyViewModelProvider);
    this.shareLinkViewModelProvider = ShareLinkViewModel_Factory.create(provideAuthInteractorProvider);
    this.factoryProvider14 = ShareLinkViewModel_Factory_Impl.create(shareLinkViewModelProvider);
    // The calendar ViewModel takes only the metrics provider.
    this.programCalendarViewModelProvider = ProgramCalendarViewModel_Factory.create(yandexMetricsProvider);
    this.factoryProvider15 = ProgramCalendarViewModel_Factory_Impl.create(programCalendarViewModelProvider);
    // builder(15) sizes the map for the fifteen entries put below. The raw (Provider) casts let
    // each Provider of a specific Factory type be stored under the wildcard value type, which the
    // generic types alone would not accept. Every factoryProvider field must already be assigned
    // here, since the builder stores the values it is given.
    this.mapOfClassOfAndProviderOfAssistedSavedStateViewModelFactoryOfProvider = MapProviderFactory.<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>builder(15)
        .put(PageProgramsViewModel.class, (Provider) factoryProvider)
        .put(ProgramsPagerViewModel.class, (Provider) factoryProvider2)
        .put(UserProgramsPageViewModel.class, (Provider) factoryProvider3)
        .put(CoralProgramsPageViewModel.class, (Provider) factoryProvider4)
        .put(CategoryProgramsViewModel.class, (Provider) factoryProvider5)
        .put(ProgramViewModel.class, (Provider) factoryProvider6)
        .put(ProgramDescriptionViewModel.class, (Provider) factoryProvider7)
        .put(ProductDescriptionViewModel.class, (Provider) factoryProvider8)
        .put(ProgramStepViewModel.class, (Provider) factoryProvider9)
        .put(ProgramHealthStatusListViewModel.class, (Provider) factoryProvider10)
        .put(ProgramOrderViewModel.class, (Provider) factoryProvider11)
        .put(ProgramPaymentViewModel.class, (Provider) factoryProvider12)
        .put(ProgramPolicyViewModel.class, (Provider) factoryProvider13)
        .put(ShareLinkViewModel.class, (Provider) factoryProvider14)
        .put(ProgramCalendarViewModel.class, (Provider) factoryProvider15)
        .build();
    // Reads the finished map field, so this must stay the last step of initialize.
    this.injectingSavedStateViewModelFactoryProvider = SingleCheck.provider(InjectingSavedStateViewModelFactory_Factory.create(mapOfClassOfAndProviderOfAssistedSavedStateViewModelFactoryOfProvider));
  }

  // Each public inject method only forwards to its private injectX helper and ignores the instance
  // it returns; members are set in place on the object passed in.
  @Override
  public void inject(PageProgramsFragment fragment) {
    injectPageProgramsFragment(fragment);
  }

  @Override
  public void inject(ProgramsPagerFragment fragment) {
    injectProgramsPagerFragment(fragment);
  }

  @Override
  public void inject(UserProgramsPageFragment fragment) {
    injectUserProgramsPageFragment(fragment);
  }

  @Override
  public void inject(CoralProgramsPageFragment fragment) {
    injectCoralProgramsPageFragment(fragment);
  }

  @Override
  public void inject(CategoryProgramsFragment fragment) {
    injectCategoryProgramsFragment(fragment);
  }

  // Views such as ProgramView and ProgramStepView are injected the same way as fragments and
  // receive the same shared ViewModel factory.
  @Override
  public void inject(ProgramView view) {
    injectProgramView(view);
  }

  @Override
  public void inject(ProgramDescriptionFragment fragment) {
    injectProgramDescriptionFragment(fragment);
  }

  @Override
  public void inject(ProductDescriptionFragment fragment) {
    injectProductDescriptionFragment(fragment);
  }

  @Override
  public void inject(ProgramStepView view) {
    injectProgramStepView(view);
  }

  @Override
  public void inject(ProgramHealthStatusListFragment fragment) {
    injectProgramHealthStatusListFragment(fragment);
  }

  @Override
  public void inject(ProgramOrderFragment fragment) {
    injectProgramOrderFragment(fragment);
  }

  @Override
  public void inject(ProgramPaymentFragment fragment) {
    injectProgramPaymentFragment(fragment);
  }

  @Override
  public void inject(ProgramPolicyFragment fragment) {
    injectProgramPolicyFragment(fragment);
  }

  @Override
  public void inject(ShareLinkFragment fragment) {
    injectShareLinkFragment(fragment);
  }

  @Override
  public void inject(ProgramCalendarFragment fragment) {
    injectProgramCalendarFragment(fragment);
  }

  // Sets two members: the shared ViewModel factory and the notification feature API. The API is
  // fetched from AppProvider on every call rather than through a stored provider.
  private PageProgramsFragment injectPageProgramsFragment(PageProgramsFragment instance) {
    // Passes the same factory that every other injection from this component gets, so all screens
    // here obtain their ViewModels through one lookup map.
    PageProgramsFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    // checkNotNullFromComponent throws NullPointerException if AppProvider returns null, so this
    // fragment is not left holding a null feature API.
    PageProgramsFragment_MembersInjector.injectNotificationListFeatureApi(instance, Preconditions.checkNotNullFromComponent(appProvider.provideNotificationFeature()));
    return instance;
  }

  // Sets only the shared ViewModel factory, like most helpers below. If no earlier injection has
  // called get(), this call is the one that creates the factory.
  private ProgramsPagerFragment injectProgramsPagerFragment(ProgramsPagerFragment instance) {
    ProgramsPagerFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private UserProgramsPageFragment injectUserProgramsPageFragment(UserProgramsPageFragment instance) {
    UserProgramsPageFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    // The second of the two injections that read a feature directly from AppProvider; a null
    // result fails here with NullPointerException.
    UserProgramsPageFragment_MembersInjector.injectTipPopupFeatureApi(instance, Preconditions.checkNotNullFromComponent(appProvider.provideTipPopupFeature()));
    return instance;
  }

  private CoralProgramsPageFragment injectCoralProgramsPageFragment(CoralProgramsPageFragment instance) {
    CoralProgramsPageFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private CategoryProgramsFragment injectCategoryProgramsFragment(CategoryProgramsFragment instance) {
    CategoryProgramsFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private ProgramView injectProgramView(ProgramView instance) {
    ProgramView_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private ProgramDescriptionFragment injectProgramDescriptionFragment(ProgramDescriptionFragment instance) {
    ProgramDescriptionFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private ProductDescriptionFragment injectProductDescriptionFragment(ProductDescriptionFragment instance) {
    ProductDescriptionFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private ProgramStepView injectProgramStepView(ProgramStepView instance) {
    ProgramStepView_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private ProgramHealthStatusListFragment injectProgramHealthStatusListFragment(ProgramHealthStatusListFragment instance) {
    ProgramHealthStatusListFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private ProgramOrderFragment injectProgramOrderFragment(ProgramOrderFragment instance) {
    ProgramOrderFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private ProgramPaymentFragment injectProgramPaymentFragment(ProgramPaymentFragment instance) {
    ProgramPaymentFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private ProgramPolicyFragment injectProgramPolicyFragment(ProgramPolicyFragment instance) {
    ProgramPolicyFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private ShareLinkFragment injectShareLinkFragment(ShareLinkFragment instance) {
    ShareLinkFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  // The last of the fifteen helpers. Every one calls
  // injectingSavedStateViewModelFactoryProvider.get(), so once the value is cached, all fragments
  // and views injected by one component share a single factory instance.
  private ProgramCalendarFragment injectProgramCalendarFragment(ProgramCalendarFragment instance) {
    ProgramCalendarFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  // Adapts AppProvider.provideAuthInteractor to the Provider interface so factories can accept it.
  // Like the five wrappers after it, it stores only the AppProvider and resolves the dependency on
  // each get().
  private static final class AuthInteractorProvider implements Provider<AuthInteractor> {
    private final AppProvider appProviderParam;

    AuthInteractorProvider(AppProvider appProviderParam) {
      this.appProviderParam = appProviderParam;
    }

    @Override
    public AuthInteractor get() {
      // Each get() asks AppProvider again, and whether that yields the same interactor is up to
      // AppProvider. A null result throws NullPointerException instead of reaching a ViewModel.
      return Preconditions.checkNotNullFromComponent(appProviderParam.provideAuthInteractor());
    }
  }

  private static final class CatalogInteractorProvider implements Provider<CatalogInteractor> {
    private final AppProvider appProviderParam;

    CatalogInteractorProvider(AppProvider appProviderParam) {
      this.appProviderParam = appProviderParam;
    }

    @Override
    public CatalogInteractor get() {
      return Preconditions.checkNotNullFromComponent(appProviderParam.provideCatalogInteractor());
    }
  }

  private static final class ProfileInteractorProvider implements Provider<ProfileInteractor> {
    private final AppProvider appProviderParam;

    ProfileInteractorProvider(AppProvider appProviderParam) {
      this.appProviderParam = appProviderParam;
    }

    @Override
    public ProfileInteractor get() {
      return Preconditions.checkNotNullFromComponent(appProviderParam.provideProfileInteractor());
    }
  }

  private static final class NotificationInteractorProvider implements Provider<NotificationInteractor> {
    private final AppProvider appProviderParam;

    NotificationInteractorProvider(AppProvider appProviderParam) {
      this.appProviderParam = appProviderParam;
    }

    @Override
    public NotificationInteractor get() {
      return Preconditions.checkNotNullFromComponent(appProviderParam.provideNotificationInteractor());
    }
  }

  // One instance serves both the metrics factory and the user-programs-page factory, so both
  // resolve preferences through the same accessor.
  private static final class PreferencesManagerProvider implements Provider<PreferencesManager> {
    private final AppProvider appProviderParam;

    PreferencesManagerProvider(AppProvider appProviderParam) {
      this.appProviderParam = appProviderParam;
    }

    @Override
    public PreferencesManager get() {
      return Preconditions.checkNotNullFromComponent(appProviderParam.providePreferencesManager());
    }
  }

  // Its single instance feeds six ViewModel factories, making it the most widely shared wrapper in
  // initialize.
  private static final class ProgramsInteractorProvider implements Provider<ProgramsInteractor> {
    private final AppProvider appProviderParam;

    ProgramsInteractorProvider(AppProvider appProviderParam) {
      this.appProviderParam = appProviderParam;
    }

    @Override
    public ProgramsInteractor get() {
      return Preconditions.checkNotNullFromComponent(appProviderParam.provideProgramsInteractor());
    }
  }

  // Holds the single required AppProvider until build(). appProvider may be called again to
  // replace the value before building.
  public static final class Builder {
    private AppProvider appProvider;

    private Builder() {
    }

    public Builder appProvider(AppProvider appProvider) {
      // An explicit null is rejected here with NullPointerException instead of surfacing later in
      // build().
      this.appProvider = Preconditions.checkNotNull(appProvider);
      return this;
    }

    public PageProgramsComponent build() {
      // Throws IllegalStateException when appProvider(...) was never called.
      Preconditions.checkBuilderRequirement(appProvider, AppProvider.class);
      // Each build() creates a new component with its own graph and its own cached ViewModel
      // factory, even when called twice on one builder.
      return new DaggerPageProgramsComponent(appProvider);
    }
  }
}
