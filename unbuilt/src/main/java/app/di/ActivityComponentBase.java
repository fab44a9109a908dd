package app.di;

import dagger.hilt.internal.GeneratedComponent;

import hiltcomponents.RetainedComponent;

/**
 * The base type for ActivityComponent. RetainedComponent is one of the roles it joins.
 */
public abstract class ActivityComponentBase implements RetainedComponent, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3, GeneratedComponent {

}
