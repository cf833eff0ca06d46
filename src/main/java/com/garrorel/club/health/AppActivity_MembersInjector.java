/*
 * Sets AppActivity's mainFeatureApi field from a Provider of MainFeatureApi. injectMembers takes a
 * value from the provider on each call and passes it to the static injectMainFeatureApi, which
 * only assigns the field. The activity therefore holds no MainFeatureApi from this class until
 * injectMembers has run on it.
 */
package com.garrorel.club.health;

import com.garrorel.club.main.MainFeatureApi;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppActivity_MembersInjector implements MembersInjector<AppActivity> {
  private final Provider<MainFeatureApi> mainFeatureApiProvider;

  public AppActivity_MembersInjector(Provider<MainFeatureApi> mainFeatureApiProvider) {
    this.mainFeatureApiProvider = mainFeatureApiProvider;
  }

  public static MembersInjector<AppActivity> create(
      Provider<MainFeatureApi> mainFeatureApiProvider) {
    return new AppActivity_MembersInjector(mainFeatureApiProvider);
  }

  @Override
  public void injectMembers(AppActivity instance) {
    injectMainFeatureApi(instance, mainFeatureApiProvider.get());
  }

  public static void injectMainFeatureApi(AppActivity instance, MainFeatureApi mainFeatureApi) {
    instance.mainFeatureApi = mainFeatureApi;
  }
}
