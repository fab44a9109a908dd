package app.di;

import app.viewmodel.FactoryEntryPoint;
import app.viewmodel.HiltViewModelEntryPoint;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Joins the activity injection contract with the view-model entry points. MainActivityInjector
 * implements it.
 */
public abstract class MainActivityInjectorBase implements MainActivityInjectorContract, FactoryEntryPoint, HiltViewModelEntryPoint, GeneratedComponent {

}
