package app.di;

import app.player2.AudioPlayerServiceInjector;

import dagger.hilt.internal.GeneratedComponent;

/**
 * The base type for ServiceInjector. It joins the audio and video player services' injection.
 */
public abstract class ServiceComponentBase implements AudioPlayerServiceInjector, app.player.ServiceInjector, dagger.hilt.android.components.ServiceComponent, GeneratedComponent {

}
