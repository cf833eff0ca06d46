/*
 * Wires the page-clients feature. Each screen's ViewModel factory is built from interactors that
 * AppProvider supplies, and the seven factories are gathered into a map keyed by ViewModel class.
 * That map feeds one cached InjectingSavedStateViewModelFactory, which every inject method writes
 * into its fragment. A component is obtained only through Builder, which demands an AppProvider;
 * the constructor then runs initialize once, so every provider is ready before any inject call.
 * PageClientsFragment additionally receives the notification feature API straight from
 * AppProvider.
 */
package com.garrorel.club.page_clients_impl.di;

import androidx.lifecycle.ViewModel;

import com.garrorel.club.core_di.app_provider.AppProvider;
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory_Factory;
import com.garrorel.club.core_interactors.ClientInteractor;
import com.garrorel.club.core_interactors.ClientTagsInteractor;
import com.garrorel.club.core_interactors.NotificationInteractor;
import com.garrorel.club.page_clients_impl.ui.client_health.view.ClientHealthFragment;
import com.garrorel.club.page_clients_impl.ui.client_health.view.ClientHealthFragment_MembersInjector;
import com.garrorel.club.page_clients_impl.ui.client_health.viewmodel.ClientHealthViewModel;
import com.garrorel.club.page_clients_impl.ui.client_health.viewmodel.ClientHealthViewModel_Factory;
import com.garrorel.club.page_clients_impl.ui.client_health.viewmodel.ClientHealthViewModel_Factory_Impl;
import com.garrorel.club.page_clients_impl.ui.client_profile.view.ClientProfileFragment;
import com.garrorel.club.page_clients_impl.ui.client_profile.view.ClientProfileFragment_MembersInjector;
import com.garrorel.club.page_clients_impl.ui.client_profile.viewmodel.ClientProfileViewModel;
import com.garrorel.club.page_clients_impl.ui.client_profile.viewmodel.ClientProfileViewModel_Factory;
import com.garrorel.club.page_clients_impl.ui.client_profile.viewmodel.ClientProfileViewModel_Factory_Impl;
import com.garrorel.club.page_clients_impl.ui.client_status.view.ClientStatusFragment;
import com.garrorel.club.page_clients_impl.ui.client_status.view.ClientStatusFragment_MembersInjector;
import com.garrorel.club.page_clients_impl.ui.client_status.viewmodel.ClientStatusViewModel;
import com.garrorel.club.page_clients_impl.ui.client_status.viewmodel.ClientStatusViewModel_Factory;
import com.garrorel.club.page_clients_impl.ui.client_status.viewmodel.ClientStatusViewModel_Factory_Impl;
import com.garrorel.club.page_clients_impl.ui.clients.view.ClientsFragment;
import com.garrorel.club.page_clients_impl.ui.clients.view.ClientsFragment_MembersInjector;
import com.garrorel.club.page_clients_impl.ui.clients.viewmodel.ClientsViewModel;
import com.garrorel.club.page_clients_impl.ui.clients.viewmodel.ClientsViewModel_Factory;
import com.garrorel.club.page_clients_impl.ui.clients.viewmodel.ClientsViewModel_Factory_Impl;
import com.garrorel.club.page_clients_impl.ui.new_tag.view.NewTagFragment;
import com.garrorel.club.page_clients_impl.ui.new_tag.view.NewTagFragment_MembersInjector;
import com.garrorel.club.page_clients_impl.ui.new_tag.viewmodel.NewTagViewModel;
import com.garrorel.club.page_clients_impl.ui.new_tag.viewmodel.NewTagViewModel_Factory;
import com.garrorel.club.page_clients_impl.ui.new_tag.viewmodel.NewTagViewModel_Factory_Impl;
import com.garrorel.club.page_clients_impl.ui.page_client.view.PageClientsFragment;
import com.garrorel.club.page_clients_impl.ui.page_client.view.PageClientsFragment_MembersInjector;
import com.garrorel.club.page_clients_impl.ui.page_client.viewmodel.PageClientsViewModel;
import com.garrorel.club.page_clients_impl.ui.page_client.viewmodel.PageClientsViewModel_Factory;
import com.garrorel.club.page_clients_impl.ui.page_client.viewmodel.PageClientsViewModel_Factory_Impl;
import com.garrorel.club.page_clients_impl.ui.tags.view.TagsFragment;
import com.garrorel.club.page_clients_impl.ui.tags.view.TagsFragment_MembersInjector;
import com.garrorel.club.page_clients_impl.ui.tags.viewmodel.TagsViewModel;
import com.garrorel.club.page_clients_impl.ui.tags.viewmodel.TagsViewModel_Factory;
import com.garrorel.club.page_clients_impl.ui.tags.viewmodel.TagsViewModel_Factory_Impl;

import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

/**
 * Needed because the map entries are added through raw Provider casts.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerPageClientsComponent implements PageClientsComponent {
  // Kept after initialize because injectPageClientsFragment asks it for the notification feature
  // at each injection.
  private final AppProvider appProvider;

  private Provider<PageClientsViewModel.Factory> pageClientsViewModelFactoryProvider;

  private PageClientsViewModel_Factory pageClientsViewModelProvider;

  // Shared by the clients, client-profile and tags view model factories; each get goes back to
  // AppProvider, since nothing here caches the result.
  private Provider<ClientInteractor> clientInteractorProvider;

  private Provider<NotificationInteractor> notificationInteractorProvider;

  private ClientsViewModel_Factory clientsViewModelProvider;

  private Provider<ClientsViewModel.Factory> clientsViewModelFactoryProvider;

  private ClientProfileViewModel_Factory clientProfileViewModelProvider;

  private Provider<ClientProfileViewModel.Factory> clientProfileViewModelFactoryProvider;

  private ClientHealthViewModel_Factory clientHealthViewModelProvider;

  private Provider<ClientHealthViewModel.Factory> clientHealthViewModelFactoryProvider;

  // Shared by the tags and new-tag factories, so both read from the same AppProvider source.
  private Provider<ClientTagsInteractor> tagsInteractorProvider;

  private TagsViewModel_Factory tagsViewModelProvider;

  private Provider<TagsViewModel.Factory> tagsViewModelFactoryProvider;

  private NewTagViewModel_Factory newTagViewModelProvider;

  private Provider<NewTagViewModel.Factory> newTagViewModelFactoryProvider;

  private ClientStatusViewModel_Factory clientStatusViewModelProvider;

  private Provider<ClientStatusViewModel.Factory> clientStatusViewModelFactoryProvider;

  // Wrapped in SingleCheck, so all fragments injected by one component receive the same factory
  // object.
  private Provider<InjectingSavedStateViewModelFactory> injectingSavedStateViewModelFactoryProvider;

  // Maps each ViewModel class to the provider of its assisted factory; the injecting factory uses
  // it to choose a factory by class.
  private Provider<Map<Class<? extends ViewModel>, Provider<AssistedSavedStateViewModelFactory<? extends ViewModel>>>> assistedFactoryMapProvider;

  // Private, so a component exists only through Builder, and initialize has filled every field
  // before this constructor returns.
  private DaggerPageClientsComponent(AppProvider appProviderParam) {
    this.appProvider = appProviderParam;
    initialize(appProviderParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppProvider appProviderParam) {
    this.pageClientsViewModelProvider = PageClientsViewModel_Factory.create();
    this.pageClientsViewModelFactoryProvider = PageClientsViewModel_Factory_Impl.create(pageClientsViewModelProvider);
    // Only wraps appProvider; nothing is requested from it until a view model is actually built.
    this.clientInteractorProvider = new ClientInteractorProvider(appProviderParam);
    this.notificationInteractorProvider = new NotificationInteractorProvider(appProviderParam);
    this.clientsViewModelProvider = ClientsViewModel_Factory.create(clientInteractorProvider, notificationInteractorProvider);
    this.clientsViewModelFactoryProvider = ClientsViewModel_Factory_Impl.create(clientsViewModelProvider);
    this.clientProfileViewModelProvider = ClientProfileViewModel_Factory.create(clientInteractorProvider);
    this.clientProfileViewModelFactoryProvider = ClientProfileViewModel_Factory_Impl.create(clientProfileViewModelProvider);
    // Takes no arguments, so this screen's view model depends on nothing supplied by AppProvider;
    // the client-status factory below is the same.
    this.clientHealthViewModelProvider = ClientHealthViewModel_Factory.create();
    this.clientHealthViewModelFactoryProvider = ClientHealthViewModel_Factory_Impl.create(clientHealthViewModelProvider);
    this.tagsInteractorProvider = new TagsInteractorProvider(appProviderParam);
    this.tagsViewModelProvider = TagsViewModel_Factory.create(clientInteractorProvider, tagsInteractorProvider);
    this.tagsViewModelFactoryProvider = TagsViewModel_Factory_Impl.create(tagsViewModelProvider);
    this.newTagViewModelProvider = NewTagViewModel_Factory.create(tagsInteractorProvider);
    this.newTagViewModelFactoryProvider = NewTagViewModel_Factory_Impl.create(newTagViewModelProvider);
    this.clientStatusViewModelProvider = ClientStatusViewModel_Factory.create();
    this.clientStatusViewModelFactoryProvider = ClientStatusViewModel_Factory_Impl.create(clientStatusViewModelProvider);
    // The builder is sized for seven entries, matching the seven put calls. The raw casts let each
    // Provider of a screen-specific Factory enter a map whose value type is the wider provider
    // type, since Java generics are invariant.
    this.assistedFactoryMapProvider = MapProviderFactory.<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>builder(7)
        .put(PageClientsViewModel.class, (Provider) pageClientsViewModelFactoryProvider)
        .put(ClientsViewModel.class, (Provider) clientsViewModelFactoryProvider)
        .put(ClientProfileViewModel.class, (Provider) clientProfileViewModelFactoryProvider)
        .put(ClientHealthViewModel.class, (Provider) clientHealthViewModelFactoryProvider)
        .put(TagsViewModel.class, (Provider) tagsViewModelFactoryProvider)
        .put(NewTagViewModel.class, (Provider) newTagViewModelFactoryProvider)
        .put(ClientStatusViewModel.class, (Provider) clientStatusViewModelFactoryProvider)
        .build();
    // SingleCheck builds the injecting factory from the map on its first get and returns that same
    // instance on later calls.
    this.injectingSavedStateViewModelFactoryProvider = SingleCheck.provider(InjectingSavedStateViewModelFactory_Factory.create(assistedFactoryMapProvider));
  }

  // The overload is chosen by the argument's static type, and each overload only delegates to the
  // matching private inject method.
  @Override
  public void inject(PageClientsFragment feature) {
    injectPageClientsFragment(feature);
  }

  @Override
  public void inject(ClientsFragment feature) {
    injectClientsFragment(feature);
  }

  @Override
  public void inject(ClientHealthFragment feature) {
    injectClientHealthFragment(feature);
  }

  @Override
  public void inject(ClientProfileFragment feature) {
    injectClientProfileFragment(feature);
  }

  @Override
  public void inject(TagsFragment feature) {
    injectTagsFragment(feature);
  }

  @Override
  public void inject(NewTagFragment feature) {
    injectNewTagFragment(feature);
  }

  @Override
  public void inject(ClientStatusFragment feature) {
    injectClientStatusFragment(feature);
  }

  // The only fragment given a second member. The notification feature is requested anew at each
  // injection, and checkNotNullFromComponent throws NullPointerException if AppProvider returns
  // null.
  private PageClientsFragment injectPageClientsFragment(PageClientsFragment instance) {
    PageClientsFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    PageClientsFragment_MembersInjector.injectNotificationListFeatureApi(instance, Preconditions.checkNotNullFromComponent(appProvider.provideNotificationFeature()));
    return instance;
  }

  // This and the methods below repeat one pattern: each fragment gets the same cached injecting
  // factory and nothing else.
  private ClientsFragment injectClientsFragment(ClientsFragment instance) {
    ClientsFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private ClientHealthFragment injectClientHealthFragment(ClientHealthFragment instance) {
    ClientHealthFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private ClientProfileFragment injectClientProfileFragment(ClientProfileFragment instance) {
    ClientProfileFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private TagsFragment injectTagsFragment(TagsFragment instance) {
    TagsFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private NewTagFragment injectNewTagFragment(NewTagFragment instance) {
    NewTagFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private ClientStatusFragment injectClientStatusFragment(ClientStatusFragment instance) {
    ClientStatusFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  // Collects the single required AppProvider before a component can be built.
  public static final class Builder {
    private AppProvider appProvider;

    private Builder() {
    }

    public Builder appProvider(AppProvider appProvider) {
      // Rejects null here, at the call site, rather than later in build.
      this.appProvider = Preconditions.checkNotNull(appProvider);
      return this;
    }

    public PageClientsComponent build() {
      // Throws IllegalStateException if appProvider was never set, so a component never starts
      // without its source of interactors.
      Preconditions.checkBuilderRequirement(appProvider, AppProvider.class);
      return new DaggerPageClientsComponent(appProvider);
    }
  }

  // Adapts one AppProvider method to the Provider interface; every get calls through again, and a
  // null result throws instead of reaching a view model.
  private static class ClientInteractorProvider implements Provider<ClientInteractor> {
    private final AppProvider appProvider;

    ClientInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public ClientInteractor get() {
      return Preconditions.checkNotNullFromComponent(appProvider.provideClientInteractor());
    }
  }

  private static class NotificationInteractorProvider implements Provider<NotificationInteractor> {
    private final AppProvider appProvider;

    NotificationInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public NotificationInteractor get() {
      return Preconditions.checkNotNullFromComponent(appProvider.provideNotificationInteractor());
    }
  }

  // Supplies ClientTagsInteractor through provideTagsInteractor, following the same
  // call-through-and-null-check pattern.
  private static class TagsInteractorProvider implements Provider<ClientTagsInteractor> {
    private final AppProvider appProvider;

    TagsInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public ClientTagsInteractor get() {
      return Preconditions.checkNotNullFromComponent(appProvider.provideTagsInteractor());
    }
  }
}
