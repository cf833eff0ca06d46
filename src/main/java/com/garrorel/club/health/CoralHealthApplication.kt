/*
 * Builds the app-wide dependency graph when the process starts and exposes it as appProvider,
 * which activities cast to AppComponent to inject themselves. onCreate initializes Firebase and
 * the UI kit, wires the Dagger components, then starts analytics.
 */
package com.garrorel.club.health

import android.app.Application

import com.garrorel.club.core.uikit.view.UiKit
import com.garrorel.club.core_di.app_provider.AppProvider
import com.garrorel.club.core_di.app_provider.AppProviderHolder
import com.garrorel.club.core_interactors_impl.di.InteractorsComponent
import com.garrorel.club.core_network_impl.di.NetworkComponent
import com.garrorel.club.core_persistence_impl.di.PersistenceComponent
import com.garrorel.club.core_repositories_impl.di.RepositoriesComponent
import com.garrorel.club.health.di.AppComponent
import com.garrorel.club.health.di.ConfigurationComponent
import com.garrorel.club.health.di.ContextComponent
import com.garrorel.club.health.di.ConvertersComponent
import com.garrorel.club.health.di.DispatchersComponent
import com.google.firebase.FirebaseApp
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

class CoralHealthApplication: Application(), AppProviderHolder {

    /**
     * Assigned in setUpDI during onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var appProvider: AppProvider

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        setUpTimber()
        UiKit.init(this)
        // Runs inside Application.onCreate, so the graph exists before any activity's onCreate
        // injects from it.
        setUpDI()
        initAppMetrics()
    }

    private fun initAppMetrics() {
        val config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build()
        YandexMetrica.activate(applicationContext, config)
        // Called after activate, with the Application itself so activity tracking covers the whole
        // app.
        YandexMetrica.enableActivityAutoTracking(this)
    }

    /**
     * Components are created in dependency order, and each receives the ones it depends on. The
     * same context, converters, persistence and configuration instances are shared by every later
     * component. For example, persistence is built from context and converters. Network then takes
     * context, converters, configuration and persistence, and interactors sit on persistence,
     * repositories and dispatchers.
     */
    private fun setUpDI() {
        val contextComponent = ContextComponent.create(this)
        val convertersComponent = ConvertersComponent.create()
        val persistenceComponent = PersistenceComponent.create(contextComponent, convertersComponent)
        val configurationComponent = ConfigurationComponent.create()
        val networkComponent = NetworkComponent.create(contextComponent, convertersComponent, configurationComponent, persistenceComponent)
        val dispatchersComponent = DispatchersComponent.create()
        val repositoriesComponent = RepositoriesComponent.create(networkComponent, persistenceComponent, configurationComponent)
        val interactorsComponent = InteractorsComponent.create(persistenceComponent, repositoriesComponent, dispatchersComponent)
        appProvider = AppComponent.create(interactorsComponent, persistenceComponent)
    }

    private fun setUpTimber() {
    }
}
