/*
 * Supplies AuthFeatureApiImpl for dependency injection: create() always returns the one shared
 * factory held by the lazily loaded InstanceHolder, while get() and newInstance() build a new
 * instance on every call.
 */
package com.garrorel.club.auth_impl;

import dagger.internal.Factory;

public final class AuthFeatureApiImpl_Factory implements Factory<AuthFeatureApiImpl> {
    @Override
    public AuthFeatureApiImpl get() {
        return newInstance();
    }

    public static AuthFeatureApiImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AuthFeatureApiImpl newInstance() {
        return new AuthFeatureApiImpl();
    }

    private static final class InstanceHolder {
        private static final AuthFeatureApiImpl_Factory INSTANCE = new AuthFeatureApiImpl_Factory();
    }
}
