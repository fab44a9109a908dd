package app.di;

import dagger.hilt.internal.GeneratedComponent;

/**
 * The base type for the application component. It carries the MainApplication injection contract.
 */
public abstract class ApplicationComponentBase implements MainApplicationInjectorContract, dagger.hilt.android.internal.managers.c_2.a_2, dagger.hilt.android.internal.managers.f_2.a_2, GeneratedComponent {

}
