/*
 * Dagger component for the clients feature. It depends on an AppProvider, takes view model
 * factories from PageClientsViewModelFactoriesModule, and injects the seven feature fragments.
 */
package com.garrorel.club.page_clients_impl.di

import com.garrorel.club.core_di.app_provider.AppProvider
import com.garrorel.club.page_clients_impl.di.viewmodel.PageClientsViewModelFactoriesModule
import com.garrorel.club.page_clients_impl.ui.client_health.view.ClientHealthFragment
import com.garrorel.club.page_clients_impl.ui.client_profile.view.ClientProfileFragment
import com.garrorel.club.page_clients_impl.ui.client_status.view.ClientStatusFragment
import com.garrorel.club.page_clients_impl.ui.clients.view.ClientsFragment
import com.garrorel.club.page_clients_impl.ui.new_tag.view.NewTagFragment
import com.garrorel.club.page_clients_impl.ui.page_client.view.PageClientsFragment
import com.garrorel.club.page_clients_impl.ui.tags.view.TagsFragment

import dagger.Component

@Component(
    dependencies = [
        AppProvider::class,
    ],
    modules = [
        PageClientsViewModelFactoriesModule::class
    ]
)
interface PageClientsComponent {
    /**
     * A fragment can only be injected if its type has an overload here, so a new fragment in this
     * feature needs its own inject method.
     */
    fun inject(fragment: ClientHealthFragment)
    fun inject(fragment: ClientProfileFragment)
    fun inject(fragment: ClientStatusFragment)
    fun inject(fragment: ClientsFragment)
    fun inject(fragment: NewTagFragment)
    fun inject(fragment: PageClientsFragment)
    fun inject(fragment: TagsFragment)


    companion object {
        // Each call builds a fresh component through the generated Dagger builder. Nothing is
        // cached here, so two calls share no component instance.
        fun create(appProvider: AppProvider): PageClientsComponent {
            return DaggerPageClientsComponent.builder()
                .appProvider(appProvider)
                .build()
        }
    }

}
