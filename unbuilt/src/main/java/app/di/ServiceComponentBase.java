package app.di;

import app.player2.ServiceConnectionCallback;

import dagger.hilt.internal.GeneratedComponent;

import services.PlayerServiceInjector;

/**
 * The base type for ServiceInjector. It joins a connection callback with player service injection.
 */
public abstract class ServiceComponentBase implements ServiceConnectionCallback, PlayerServiceInjector, GeneratedComponent {

}
