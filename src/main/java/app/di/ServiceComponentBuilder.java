/*
 * Builder that takes the Service and yields a ServiceInjector over the app component.
 */
package app.di;

import android.app.Service;

public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    public final DaggerAppComponent appComponent;
    public Service service;

    /**
     * The marker argument is not stored.
     */
    public ServiceComponentBuilder(DaggerAppComponent daggerAppComponent, Object marker) {
        appComponent = daggerAppComponent;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
        this.service = dagger.internal.Preconditions.checkNotNull(service);
        return this;
    }

    @Override
    public ServiceInjector build() {
        // Fails with IllegalStateException unless service() was called first, and service() itself
        // rejects null.
        dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
        return new ServiceInjector(appComponent, service);
    }
}
