/*
 * Holds the Context given to its builder and returns that same reference from every provideContext
 * call.
 */
package com.garrorel.club.health.di;

import android.content.Context;

import dagger.internal.Preconditions;

public final class DaggerContextComponent implements ContextComponent {
  private final Context context;

  private DaggerContextComponent(Context contextParam) {
    this.context = contextParam;
  }

  public static ContextComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public Context provideContext() {
    return context;
  }

  private static final class Builder implements ContextComponent.Builder {
    private Context context;

    /**
     * Null is rejected at once; build then fails with IllegalStateException only if this setter
     * was skipped.
     */
    @Override
    public DaggerContextComponent.Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public ContextComponent build() {
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new DaggerContextComponent(context);
    }
  }
}
