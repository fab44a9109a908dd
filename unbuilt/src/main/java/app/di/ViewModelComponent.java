package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import unnamed.ImageCaptureMapper;

public final class ViewModelComponent implements ViewModelComponentBuilder {
    public final DaggerAppComponent appComponent;
    public final ActivityComponent activityComponent;
    public SavedStateHandle lifecycleOwner;

    /**
     * imageCaptureMapper is ignored. lifecycleOwner stays null until assigned.
     */
    public ViewModelComponent(DaggerAppComponent daggerAppComponent, ActivityComponent activityComponent, ImageCaptureMapper imageCaptureMapper) {
        appComponent = daggerAppComponent;
        this.activityComponent = activityComponent;
    }
}
