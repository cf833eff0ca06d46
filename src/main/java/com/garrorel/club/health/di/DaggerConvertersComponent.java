/*
 * Carries one Gson instance set through its builder and returns it unchanged from every
 * provideGson call, so all callers share the same converter object.
 */
package com.garrorel.club.health.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

public final class DaggerConvertersComponent implements ConvertersComponent {
  private final Gson bindsGson;

  private DaggerConvertersComponent(Gson bindsGsonParam) {
    this.bindsGson = bindsGsonParam;
  }

  public static ConvertersComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public Gson provideGson() {
    return bindsGson;
  }

  private static final class Builder implements ConvertersComponent.Builder {
    private Gson bindsGson;

    @Override
    public DaggerConvertersComponent.Builder bindsGson(Gson bindsGson) {
      this.bindsGson = Preconditions.checkNotNull(bindsGson);
      return this;
    }

    @Override
    public ConvertersComponent build() {
      // Throws IllegalStateException if bindsGson was never called; the setter has already refused
      // null.
      Preconditions.checkBuilderRequirement(bindsGson, Gson.class);
      return new DaggerConvertersComponent(bindsGson);
    }
  }
}
