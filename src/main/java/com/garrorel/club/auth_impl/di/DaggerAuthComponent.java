/*
 * Wires the authentication screens' dependencies from a single AppProvider. A Builder makes sure
 * the AppProvider is set, the constructor stores it, and initialize() chains providers so each
 * view-model factory is built on the interactor, preferences and metrics providers it needs. The
 * seven assisted factories are gathered into one map keyed by view-model class, and that map feeds
 * a cached InjectingSavedStateViewModelFactory. Each inject overload hands that cached factory to
 * its fragment through the matching members injector, and LoginFragment also receives a page
 * programs feature. Values taken from the AppProvider are fetched again on every request and
 * rejected if null.
 */
package com.garrorel.club.auth_impl.di;

import androidx.lifecycle.ViewModel;

import com.garrorel.club.auth_impl.ui.auth.view.AuthFragment;
import com.garrorel.club.auth_impl.ui.auth.view.AuthFragment_MembersInjector;
import com.garrorel.club.auth_impl.ui.auth.viewmodel.AuthViewModel;
import com.garrorel.club.auth_impl.ui.auth.viewmodel.AuthViewModel_Factory;
import com.garrorel.club.auth_impl.ui.auth.viewmodel.AuthViewModel_Factory_Impl;
import com.garrorel.club.auth_impl.ui.change_password.view.ChangePasswordFragment;
import com.garrorel.club.auth_impl.ui.change_password.view.ChangePasswordFragment_MembersInjector;
import com.garrorel.club.auth_impl.ui.change_password.viewmodel.ChangePasswordViewModel;
import com.garrorel.club.auth_impl.ui.change_password.viewmodel.ChangePasswordViewModel_Factory;
import com.garrorel.club.auth_impl.ui.change_password.viewmodel.ChangePasswordViewModel_Factory_Impl;
import com.garrorel.club.auth_impl.ui.login.view.LoginFragment;
import com.garrorel.club.auth_impl.ui.login.view.LoginFragment_MembersInjector;
import com.garrorel.club.auth_impl.ui.login.viewmodel.LoginViewModel;
import com.garrorel.club.auth_impl.ui.login.viewmodel.LoginViewModel_Factory;
import com.garrorel.club.auth_impl.ui.login.viewmodel.LoginViewModel_Factory_Impl;
import com.garrorel.club.auth_impl.ui.password_recovery.view.PasswordRecoveryFragment;
import com.garrorel.club.auth_impl.ui.password_recovery.view.PasswordRecoveryFragment_MembersInjector;
import com.garrorel.club.auth_impl.ui.password_recovery.viewmodel.PasswordRecoveryViewModel;
import com.garrorel.club.auth_impl.ui.password_recovery.viewmodel.PasswordRecoveryViewModel_Factory;
import com.garrorel.club.auth_impl.ui.password_recovery.viewmodel.PasswordRecoveryViewModel_Factory_Impl;
import com.garrorel.club.auth_impl.ui.password_recovery_credentials.view.PasswordRecoveryCredentialsFragment;
import com.garrorel.club.auth_impl.ui.password_recovery_credentials.view.PasswordRecoveryCredentialsFragment_MembersInjector;
import com.garrorel.club.auth_impl.ui.password_recovery_credentials.viewmodel.PasswordRecoveryCredentialsViewModel;
import com.garrorel.club.auth_impl.ui.password_recovery_credentials.viewmodel.PasswordRecoveryCredentialsViewModel_Factory;
import com.garrorel.club.auth_impl.ui.password_recovery_credentials.viewmodel.PasswordRecoveryCredentialsViewModel_Factory_Impl;
import com.garrorel.club.auth_impl.ui.password_recovery_email_sent.view.PasswordRecoveryEmailSentFragment;
import com.garrorel.club.auth_impl.ui.password_recovery_email_sent.view.PasswordRecoveryEmailSentFragment_MembersInjector;
import com.garrorel.club.auth_impl.ui.password_recovery_email_sent.viewmodel.PasswordRecoveryEmailSentViewModel;
import com.garrorel.club.auth_impl.ui.password_recovery_email_sent.viewmodel.PasswordRecoveryEmailSentViewModel_Factory;
import com.garrorel.club.auth_impl.ui.password_recovery_email_sent.viewmodel.PasswordRecoveryEmailSentViewModel_Factory_Impl;
import com.garrorel.club.auth_impl.ui.policy.view.PolicyFragment;
import com.garrorel.club.auth_impl.ui.policy.view.PolicyFragment_MembersInjector;
import com.garrorel.club.auth_impl.ui.policy.viewmodel.PolicyViewModel;
import com.garrorel.club.auth_impl.ui.policy.viewmodel.PolicyViewModel_Factory;
import com.garrorel.club.auth_impl.ui.policy.viewmodel.PolicyViewModel_Factory_Impl;
import com.garrorel.club.core_di.app_provider.AppProvider;
import com.garrorel.club.core_feature.YandexMetrics;
import com.garrorel.club.core_feature.YandexMetrics_Factory;
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory_Factory;
import com.garrorel.club.core_interactors.AuthInteractor;
import com.garrorel.club.core_persistence.PreferencesManager;

import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

/**
 * Component implementation whose provider fields are all assigned in initialize(), which the
 * constructor runs, so every field is set before any inject call can reach it.
 */
public final class DaggerAuthComponent implements AuthComponent {
    /**
     * Kept beyond initialize() because injectLoginFragment asks it directly for the page programs
     * feature on every login injection.
     */
    private final AppProvider appProvider;

    /**
     * Used by the login, credentials and change-password view-model factories; each get() goes
     * back to the AppProvider.
     */
    private Provider<AuthInteractor> provideAuthInteractorProvider;

    /**
     * Its only consumer is the metrics provider built from it in initialize().
     */
    private Provider<PreferencesManager> providePreferencesManagerProvider;

    /**
     * Feeds only the login view-model factory, together with the auth interactor provider.
     */
    private Provider<YandexMetrics> yandexMetricsProvider;

    /**
     * The *_Factory fields build the view models; the matching *FactoryProvider fields below wrap
     * each one as the Factory type that is put into the view-model factory map.
     */
    private AuthViewModel_Factory authViewModelProvider;

    private LoginViewModel_Factory loginViewModelProvider;

    private PasswordRecoveryViewModel_Factory passwordRecoveryViewModelProvider;

    private PasswordRecoveryCredentialsViewModel_Factory passwordRecoveryCredentialsViewModelProvider;

    private PasswordRecoveryEmailSentViewModel_Factory passwordRecoveryEmailSentViewModelProvider;

    private ChangePasswordViewModel_Factory changePasswordViewModelProvider;

    private PolicyViewModel_Factory policyViewModelProvider;

    private Provider<AuthViewModel.Factory> authViewModelFactoryProvider;

    private Provider<LoginViewModel.Factory> loginViewModelFactoryProvider;

    private Provider<PasswordRecoveryViewModel.Factory> passwordRecoveryViewModelFactoryProvider;

    private Provider<PasswordRecoveryCredentialsViewModel.Factory> passwordRecoveryCredentialsViewModelFactoryProvider;

    private Provider<PasswordRecoveryEmailSentViewModel.Factory> passwordRecoveryEmailSentViewModelFactoryProvider;

    private Provider<ChangePasswordViewModel.Factory> changePasswordViewModelFactoryProvider;

    private Provider<PolicyViewModel.Factory> policyViewModelFactoryProvider;

    /**
     * Maps each of the seven view-model classes to the provider of its Factory; a view-model class
     * not put here has no entry in this map.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<AssistedSavedStateViewModelFactory<? extends ViewModel>>>> viewModelFactoryMapProvider;

    /**
     * Wrapped in SingleCheck, so the first get() creates the factory and later calls return that
     * same instance to every fragment injected by this component.
     */
    private Provider<InjectingSavedStateViewModelFactory> injectingSavedStateViewModelFactoryProvider;

    /**
     * Private, so instances come only from Builder.build(), which has already rejected a missing
     * AppProvider.
     */
    private DaggerAuthComponent(AppProvider appProviderParam) {
        this.appProvider = appProviderParam;
        initialize(appProviderParam);
    }

    /**
     * Usage is builder().appProvider(...).build(); calling build() without an AppProvider throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each create() receives the field's value at the moment it is called:
     * for example, the metrics provider on the line after the preferences adapter would get null
     * if those two lines were swapped, and the map must come after all seven Factory providers.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final AppProvider appProviderParam) {
        // Factories with no create() arguments, such as auth, policy, password recovery and email
        // sent, depend on nothing from the AppProvider.
        this.authViewModelProvider = AuthViewModel_Factory.create();
        this.authViewModelFactoryProvider = AuthViewModel_Factory_Impl.create(authViewModelProvider);
        // Adapters rather than cached values: each get() calls the AppProvider again and
        // null-checks the result.
        this.provideAuthInteractorProvider = new AppProviderAuthInteractorProvider(appProviderParam);
        this.providePreferencesManagerProvider = new AppProviderPreferencesManagerProvider(appProviderParam);
        this.yandexMetricsProvider = YandexMetrics_Factory.create(providePreferencesManagerProvider);
        this.loginViewModelProvider = LoginViewModel_Factory.create(provideAuthInteractorProvider, yandexMetricsProvider);
        this.loginViewModelFactoryProvider = LoginViewModel_Factory_Impl.create(loginViewModelProvider);
        this.policyViewModelProvider = PolicyViewModel_Factory.create();
        this.policyViewModelFactoryProvider = PolicyViewModel_Factory_Impl.create(policyViewModelProvider);
        this.passwordRecoveryViewModelProvider = PasswordRecoveryViewModel_Factory.create();
        this.passwordRecoveryViewModelFactoryProvider = PasswordRecoveryViewModel_Factory_Impl.create(passwordRecoveryViewModelProvider);
        this.passwordRecoveryCredentialsViewModelProvider = PasswordRecoveryCredentialsViewModel_Factory.create(provideAuthInteractorProvider);
        this.passwordRecoveryCredentialsViewModelFactoryProvider = PasswordRecoveryCredentialsViewModel_Factory_Impl.create(passwordRecoveryCredentialsViewModelProvider);
        this.passwordRecoveryEmailSentViewModelProvider = PasswordRecoveryEmailSentViewModel_Factory.create();
        this.passwordRecoveryEmailSentViewModelFactoryProvider = PasswordRecoveryEmailSentViewModel_Factory_Impl.create(passwordRecoveryEmailSentViewModelProvider);
        this.changePasswordViewModelProvider = ChangePasswordViewModel_Factory.create(provideAuthInteractorProvider);
        this.changePasswordViewModelFactoryProvider = ChangePasswordViewModel_Factory_Impl.create(changePasswordViewModelProvider);
        // Seven entries, sized up front; the raw Provider casts let providers of seven different
        // Factory types share the map's single value type, and the unchecked warnings they cause
        // are suppressed on initialize().
        this.viewModelFactoryMapProvider = MapProviderFactory.<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>builder(7)
            .put(AuthViewModel.class, (Provider) authViewModelFactoryProvider)
            .put(LoginViewModel.class, (Provider) loginViewModelFactoryProvider)
            .put(PolicyViewModel.class, (Provider) policyViewModelFactoryProvider)
            .put(PasswordRecoveryViewModel.class, (Provider) passwordRecoveryViewModelFactoryProvider)
            .put(PasswordRecoveryCredentialsViewModel.class, (Provider) passwordRecoveryCredentialsViewModelFactoryProvider)
            .put(PasswordRecoveryEmailSentViewModel.class, (Provider) passwordRecoveryEmailSentViewModelFactoryProvider)
            .put(ChangePasswordViewModel.class, (Provider) changePasswordViewModelFactoryProvider)
            .build();
        // Built last because its factory provider is created from the finished map provider.
        this.injectingSavedStateViewModelFactoryProvider = SingleCheck.provider(InjectingSavedStateViewModelFactory_Factory.create(viewModelFactoryMapProvider));
    }

    /**
     * Each public inject overload only delegates to its private helper, which fills the fragment's
     * fields through the generated members injector.
     */
    @Override
    public void inject(AuthFragment fragment) {
        injectAuthFragment(fragment);
    }

    @Override
    public void inject(LoginFragment fragment) {
        injectLoginFragment(fragment);
    }

    @Override
    public void inject(PolicyFragment fragment) {
        injectPolicyFragment(fragment);
    }

    @Override
    public void inject(PasswordRecoveryFragment fragment) {
        injectPasswordRecoveryFragment(fragment);
    }

    @Override
    public void inject(PasswordRecoveryCredentialsFragment fragment) {
        injectPasswordRecoveryCredentialsFragment(fragment);
    }

    @Override
    public void inject(PasswordRecoveryEmailSentFragment fragment) {
        injectPasswordRecoveryEmailSentFragment(fragment);
    }

    @Override
    public void inject(ChangePasswordFragment fragment) {
        injectChangePasswordFragment(fragment);
    }

    private AuthFragment injectAuthFragment(AuthFragment instance) {
        // If no fragment has been injected yet, this get() is what creates the cached injecting
        // factory; later injections reuse it.
        AuthFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
        return instance;
    }

    /**
     * The only injection that needs more than the view-model factory.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
        LoginFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
        // Fetched from the AppProvider at each injection and not cached; a null result makes
        // checkNotNullFromComponent throw a NullPointerException instead of leaving the field
        // null.
        LoginFragment_MembersInjector.injectPageProgramFeatureApi(instance, Preconditions.checkNotNullFromComponent(appProvider.providePageProgramsFeature()));
        return instance;
    }

    private PolicyFragment injectPolicyFragment(PolicyFragment instance) {
        PolicyFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
        return instance;
    }

    private PasswordRecoveryFragment injectPasswordRecoveryFragment(
            PasswordRecoveryFragment instance) {
        PasswordRecoveryFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
        return instance;
    }

    private PasswordRecoveryCredentialsFragment injectPasswordRecoveryCredentialsFragment(
            PasswordRecoveryCredentialsFragment instance) {
        PasswordRecoveryCredentialsFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
        return instance;
    }

    private PasswordRecoveryEmailSentFragment injectPasswordRecoveryEmailSentFragment(
            PasswordRecoveryEmailSentFragment instance) {
        PasswordRecoveryEmailSentFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
        return instance;
    }

    private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
        ChangePasswordFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
        return instance;
    }

    /**
     * Collects the single required dependency before the component is created; calling appProvider
     * twice keeps the last value.
     */
    public static final class Builder {
        private AppProvider appProvider;

        private Builder() {
        }

        public Builder appProvider(AppProvider appProvider) {
            // Rejects null immediately, so a bad argument fails here rather than later at build().
            this.appProvider = Preconditions.checkNotNull(appProvider);
            return this;
        }

        public AuthComponent build() {
            // Throws IllegalStateException if appProvider(...) was never called, before any
            // provider wiring starts.
            Preconditions.checkBuilderRequirement(appProvider, AppProvider.class);
            return new DaggerAuthComponent(appProvider);
        }
    }

    /**
     * Adapts the AppProvider method to a Provider so the generated view-model factories can take
     * it as a dependency; it holds no cached instance.
     */
    private static class AppProviderAuthInteractorProvider implements Provider<AuthInteractor> {
        private final AppProvider appProvider;

        AppProviderAuthInteractorProvider(AppProvider appProvider) {
            this.appProvider = appProvider;
        }

        @Override
        public AuthInteractor get() {
            // A null from the AppProvider throws a NullPointerException here, at the point get()
            // is called, not when the component is built.
            return Preconditions.checkNotNullFromComponent(appProvider.provideAuthInteractor());
        }
    }

    /**
     * Same adapter pattern as the interactor one, used only to build the metrics provider.
     */
    private static class AppProviderPreferencesManagerProvider implements Provider<PreferencesManager> {
        private final AppProvider appProvider;

        AppProviderPreferencesManagerProvider(AppProvider appProvider) {
            this.appProvider = appProvider;
        }

        @Override
        public PreferencesManager get() {
            // Queried on every get(); a null result throws a NullPointerException rather than
            // reaching the metrics object.
            return Preconditions.checkNotNullFromComponent(appProvider.providePreferencesManager());
        }
    }
}
