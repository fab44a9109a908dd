package app.di;

import android.app.Service;

import androidx.appcompat.widget.v0_2;

public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    public final DaggerAppComponent appComponent;
    public Service service;

    /**
     * marker is ignored. service stays null until assigned.
     */
    public ServiceComponentBuilder(DaggerAppComponent daggerAppComponent, v0_2 marker) {
        appComponent = daggerAppComponent;
    }
}
