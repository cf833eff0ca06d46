/*
 * Supplies CreateProgramFeatureApiImpl objects through a Factory: one shared factory object, held
 * lazily, makes a fresh no-argument instance on each get call.
 */
package com.garrorel.club.create_program_impl;

import dagger.internal.Factory;

public final class CreateProgramFeatureApiImpl_Factory implements Factory<CreateProgramFeatureApiImpl> {
  @Override
  public CreateProgramFeatureApiImpl get() {
    return newInstance();
  }

  public static CreateProgramFeatureApiImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreateProgramFeatureApiImpl newInstance() {
    return new CreateProgramFeatureApiImpl();
  }

  /**
   * The nested holder is initialized only on first access to INSTANCE, so the factory object is
   * built once, on demand.
   */
  private static final class InstanceHolder {
    private static final CreateProgramFeatureApiImpl_Factory INSTANCE = new CreateProgramFeatureApiImpl_Factory();
  }
}
