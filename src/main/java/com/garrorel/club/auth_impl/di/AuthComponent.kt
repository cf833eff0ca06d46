/*
 * Dagger component for the auth screens. It takes AppProvider as a component dependency and
 * AuthViewModelFactoriesModule for the view model factory bindings. Its inject overloads fill the
 * @Inject fields of the seven listed fragments. Callers obtain an instance only through create,
 * which hands the provider to the generated builder.
 */
package com.garrorel.club.auth_impl.di

import com.garrorel.club.auth_impl.di.viewmodel.AuthViewModelFactoriesModule
import com.garrorel.club.auth_impl.ui.auth.view.AuthFragment
import com.garrorel.club.auth_impl.ui.change_password.view.ChangePasswordFragment
import com.garrorel.club.auth_impl.ui.login.view.LoginFragment
import com.garrorel.club.auth_impl.ui.password_recovery.view.PasswordRecoveryFragment
import com.garrorel.club.auth_impl.ui.password_recovery_credentials.view.PasswordRecoveryCredentialsFragment
import com.garrorel.club.auth_impl.ui.password_recovery_email_sent.view.PasswordRecoveryEmailSentFragment
import com.garrorel.club.auth_impl.ui.policy.view.PolicyFragment
import com.garrorel.club.core_di.app_provider.AppProvider

import dagger.Component

@Component(
    dependencies = [AppProvider::class],
    modules = [AuthViewModelFactoriesModule::class]
)
interface AuthComponent {
    fun inject(fragment: AuthFragment)
    fun inject(fragment: ChangePasswordFragment)
    fun inject(fragment: LoginFragment)
    fun inject(fragment: PasswordRecoveryFragment)
    fun inject(fragment: PasswordRecoveryCredentialsFragment)
    fun inject(fragment: PasswordRecoveryEmailSentFragment)
    fun inject(fragment: PolicyFragment)
    companion object {
        // Builds a new component on every call; nothing is cached on the companion, so separate
        // calls share no instances created by this component.
        fun create(appProvider: AppProvider): AuthComponent {
            return DaggerAuthComponent.builder()
                .appProvider(appProvider)
                .build()
        }
    }
}
