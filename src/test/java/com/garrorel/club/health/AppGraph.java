/*
 * Builds the app's Dagger component chain for tests and keeps its NetworkComponent in a static
 * field, while await lets Java test code run Kotlin suspend calls. Each build() makes a fresh
 * graph from the given Context and overwrites network. network therefore refers to the most recent
 * graph, which matters when tests build more than one.
 */
package com.garrorel.club.health;

import android.content.Context;

import com.garrorel.club.core_interactors_impl.di.InteractorsComponent;
import com.garrorel.club.core_network_impl.di.NetworkComponent;
import com.garrorel.club.core_persistence_impl.di.PersistenceComponent;
import com.garrorel.club.core_repositories_impl.di.RepositoriesComponent;
import com.garrorel.club.health.di.ConfigurationComponent;
import com.garrorel.club.health.di.ContextComponent;
import com.garrorel.club.health.di.ConvertersComponent;
import com.garrorel.club.health.di.DispatchersComponent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

/** The component chain in the order CoralHealthApplication.setUpDI() builds it. */
final class AppGraph {
    /** The network component of the last graph built, for calls that no interactor returns. */
    static NetworkComponent network;

    /**
     * Only static members are used, so no instance is made.
     */
    private AppGraph() {
    }

    static InteractorsComponent build(Context context) {
        ContextComponent contextComponent = ContextComponent.Companion.create(context);
        ConvertersComponent convertersComponent = ConvertersComponent.Companion.create();
        // Each component is created after the ones it takes: persistence needs context and
        // converters, and network needs those three plus configuration.
        PersistenceComponent persistenceComponent = PersistenceComponent.Companion.create(contextComponent, convertersComponent);
        ConfigurationComponent configurationComponent = ConfigurationComponent.Companion.create();
        NetworkComponent networkComponent = NetworkComponent.Companion.create(contextComponent, convertersComponent, configurationComponent, persistenceComponent);
        network = networkComponent;
        DispatchersComponent dispatchersComponent = DispatchersComponent.Companion.create();
        RepositoriesComponent repositoriesComponent = RepositoriesComponent.Companion.create(networkComponent, persistenceComponent, configurationComponent);
        return InteractorsComponent.Companion.create(persistenceComponent, repositoriesComponent, dispatchersComponent);
    }

    /** Runs a suspend call to its end, as a coroutine of the app would. */
    @SuppressWarnings("unchecked")
    static <T> T await(Function1<Continuation<Object>, Object> call) throws InterruptedException {
        // runBlocking blocks the calling thread until the suspend call finishes and returns its
        // result with an unchecked cast to T, so a wrong T shows up as a ClassCastException where
        // the result is used.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((Continuation<Object>) continuation));
    }
}
