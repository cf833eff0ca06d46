/*
 * Wraps one Configuration supplied through its builder and returns that same object from every
 * provideConfiguration call, with no copying and no further checks after build.
 */
package com.garrorel.club.health.di;

import com.garrorel.club.core_di.configuration.Configuration;

import dagger.internal.Preconditions;

public final class DaggerConfigurationComponent implements ConfigurationComponent {
  private final Configuration bindsConfiguration;

  private DaggerConfigurationComponent(Configuration bindsConfigurationParam) {
    this.bindsConfiguration = bindsConfigurationParam;
  }

  public static ConfigurationComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public Configuration provideConfiguration() {
    return bindsConfiguration;
  }

  /**
   * Reachable only through builder(), typed as the interface; the setter rejects null with
   * NullPointerException, and build throws IllegalStateException if the setter was never called.
   */
  private static final class Builder implements ConfigurationComponent.Builder {
    private Configuration bindsConfiguration;

    @Override
    public DaggerConfigurationComponent.Builder bindsConfiguration(
        Configuration bindsConfiguration) {
      this.bindsConfiguration = Preconditions.checkNotNull(bindsConfiguration);
      return this;
    }

    @Override
    public ConfigurationComponent build() {
      Preconditions.checkBuilderRequirement(bindsConfiguration, Configuration.class);
      return new DaggerConfigurationComponent(bindsConfiguration);
    }
  }
}
