/*
 * Builds a component that fills NotificationService's interactor from an AppProvider. The Builder
 * must receive a non-null AppProvider before build. Each inject call then asks that provider for
 * the interactor and hands it to NotificationService_MembersInjector.
 */
package com.garrorel.club.health.notification_service_impl.di;

import com.garrorel.club.core_di.app_provider.AppProvider;
import com.garrorel.club.health.notification_service_impl.NotificationService;
import com.garrorel.club.health.notification_service_impl.NotificationService_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerNotificationServiceComponent implements NotificationServiceComponent {
  private final AppProvider appProvider;

  private DaggerNotificationServiceComponent(AppProvider appProviderParam) {
    this.appProvider = appProviderParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(NotificationService notificationService) {
    injectNotificationService(notificationService);
  }

  private NotificationService injectNotificationService(NotificationService instance) {
    // Asks AppProvider again on every inject call. A null result throws NullPointerException here
    // instead of leaving the field null.
    NotificationService_MembersInjector.injectNotificationInteractor(instance, Preconditions.checkNotNullFromComponent(appProvider.provideNotificationInteractor()));
    return instance;
  }

  public static final class Builder {
    private AppProvider appProvider;

    private Builder() {
    }

    public Builder appProvider(AppProvider appProvider) {
      this.appProvider = Preconditions.checkNotNull(appProvider);
      return this;
    }

    public NotificationServiceComponent build() {
      // Throws IllegalStateException when appProvider was never set, since the component has no
      // other source for the interactor.
      Preconditions.checkBuilderRequirement(appProvider, AppProvider.class);
      return new DaggerNotificationServiceComponent(appProvider);
    }
  }
}
