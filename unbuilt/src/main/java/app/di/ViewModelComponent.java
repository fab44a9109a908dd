package app.di;

import androidx.lifecycle.z_2;

import builders.ViewModelBuilder;

import unnamed.ImageCaptureMapper;

public final class ViewModelComponent implements ViewModelBuilder {
    public final DaggerAppComponent appComponent;
    public final ActivityComponent activityComponent;
    public z_2 lifecycleOwner;

    /**
     * imageCaptureMapper is ignored. lifecycleOwner stays null until assigned.
     */
    public ViewModelComponent(DaggerAppComponent daggerAppComponent, ActivityComponent activityComponent, ImageCaptureMapper imageCaptureMapper) {
        appComponent = daggerAppComponent;
        this.activityComponent = activityComponent;
    }
}
