/*
 * Registers the assisted factory of each clients-feature view model in a Dagger map keyed by the
 * view model class. @Binds makes each abstract method an alias from a concrete Factory to
 * AssistedSavedStateViewModelFactory<out ViewModel>. @IntoMap with @ViewModelKey places that
 * factory under its class, so a consumer of the map can find the right factory for a requested
 * view model type.
 */
package com.garrorel.club.page_clients_impl.di.viewmodel

import androidx.lifecycle.ViewModel

import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.di.viewmodel.ViewModelKey
import com.garrorel.club.page_clients_impl.ui.client_health.viewmodel.ClientHealthViewModel
import com.garrorel.club.page_clients_impl.ui.client_profile.viewmodel.ClientProfileViewModel
import com.garrorel.club.page_clients_impl.ui.client_status.viewmodel.ClientStatusViewModel
import com.garrorel.club.page_clients_impl.ui.clients.viewmodel.ClientsViewModel
import com.garrorel.club.page_clients_impl.ui.new_tag.viewmodel.NewTagViewModel
import com.garrorel.club.page_clients_impl.ui.page_client.viewmodel.PageClientsViewModel
import com.garrorel.club.page_clients_impl.ui.tags.viewmodel.TagsViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface PageClientsViewModelFactoriesModule {
    /**
     * A new view model needs its own entry here, or no factory is found for it. Two entries with
     * the same key make the Dagger build fail.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ClientHealthViewModel::class)
    fun bindClientHealthViewModelFactory(impl: ClientHealthViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>
    @Binds
    @IntoMap
    @ViewModelKey(ClientProfileViewModel::class)
    fun bindClientProfileViewModelFactory(impl: ClientProfileViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>
    @Binds
    @IntoMap
    @ViewModelKey(ClientStatusViewModel::class)
    fun bindClientStatusViewModelFactory(impl: ClientStatusViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>
    @Binds
    @IntoMap
    @ViewModelKey(ClientsViewModel::class)
    fun bindClientsViewModelFactory(impl: ClientsViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>
    @Binds
    @IntoMap
    @ViewModelKey(NewTagViewModel::class)
    fun bindNewTagViewModelFactory(impl: NewTagViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>
    @Binds
    @IntoMap
    @ViewModelKey(PageClientsViewModel::class)
    fun bindPageClientsViewModelFactory(impl: PageClientsViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>
    /**
     * The out projection lets factories for different view model types share one map value type.
     */
    @Binds
    @IntoMap
    @ViewModelKey(TagsViewModel::class)
    fun bindTagsViewModelFactory(impl: TagsViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>
}
