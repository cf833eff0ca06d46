/*
 * Keeps one Dispatchers object passed through its builder and returns that exact object from
 * provideDispatchers, so every consumer shares it.
 */
package com.garrorel.club.health.di;

import com.garrorel.club.core_di.dispatchers.Dispatchers;

import dagger.internal.Preconditions;

public final class DaggerDispatchersComponent implements DispatchersComponent {
  private final Dispatchers bindsDispatchers;

  private DaggerDispatchersComponent(Dispatchers bindsDispatchersParam) {
    this.bindsDispatchers = bindsDispatchersParam;
  }

  public static DispatchersComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public Dispatchers provideDispatchers() {
    return bindsDispatchers;
  }

  /**
   * Reachable only through builder(), typed as the interface; setting twice keeps the last value,
   * a null argument throws NullPointerException, and build fails with IllegalStateException when
   * nothing was set.
   */
  private static final class Builder implements DispatchersComponent.Builder {
    private Dispatchers bindsDispatchers;

    @Override
    public DaggerDispatchersComponent.Builder bindsDispatchers(
        Dispatchers bindsDispatchers) {
      this.bindsDispatchers = Preconditions.checkNotNull(bindsDispatchers);
      return this;
    }

    @Override
    public DispatchersComponent build() {
      Preconditions.checkBuilderRequirement(bindsDispatchers, Dispatchers.class);
      return new DaggerDispatchersComponent(bindsDispatchers);
    }
  }
}
