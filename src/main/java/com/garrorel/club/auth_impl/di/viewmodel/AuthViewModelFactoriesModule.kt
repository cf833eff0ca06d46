/*
 * Registers each auth screen's view model factory in a Dagger multibound map, keyed by the
 * ViewModel class through ViewModelKey, with values typed as AssistedSavedStateViewModelFactory.
 * Each @Binds method only upcasts the given Factory, so that Factory must itself be injectable and
 * implement the value type. Including this module in AuthComponent puts all seven entries into
 * that component's map.
 */
package com.garrorel.club.auth_impl.di.viewmodel

import androidx.lifecycle.ViewModel

import com.garrorel.club.auth_impl.ui.auth.viewmodel.AuthViewModel
import com.garrorel.club.auth_impl.ui.change_password.viewmodel.ChangePasswordViewModel
import com.garrorel.club.auth_impl.ui.login.viewmodel.LoginViewModel
import com.garrorel.club.auth_impl.ui.password_recovery.viewmodel.PasswordRecoveryViewModel
import com.garrorel.club.auth_impl.ui.password_recovery_credentials.viewmodel.PasswordRecoveryCredentialsViewModel
import com.garrorel.club.auth_impl.ui.password_recovery_email_sent.viewmodel.PasswordRecoveryEmailSentViewModel
import com.garrorel.club.auth_impl.ui.policy.viewmodel.PolicyViewModel
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.di.viewmodel.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface AuthViewModelFactoriesModule {
    /**
     * Map keys must be unique: binding two factories under the same ViewModelKey makes Dagger fail
     * at compile time, and a view model with no entry here has no factory in the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AuthViewModel::class)
    fun bindAuthViewModelFactory(impl: AuthViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(ChangePasswordViewModel::class)
    fun bindChangePasswordViewModelFactory(impl: ChangePasswordViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    fun bindLoginViewModelFactory(impl: LoginViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(PasswordRecoveryCredentialsViewModel::class)
    fun bindPasswordRecoveryCredentialsViewModelFactory(impl: PasswordRecoveryCredentialsViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(PasswordRecoveryEmailSentViewModel::class)
    fun bindPasswordRecoveryEmailSentViewModelFactory(impl: PasswordRecoveryEmailSentViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(PasswordRecoveryViewModel::class)
    fun bindPasswordRecoveryViewModelFactory(impl: PasswordRecoveryViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(PolicyViewModel::class)
    fun bindPolicyViewModelFactory(impl: PolicyViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>
}
