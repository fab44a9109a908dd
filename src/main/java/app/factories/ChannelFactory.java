/*
 * Takes a channel repository at construction and defines no other state or behaviour.
 */
package app.factories;

import com.garbetor.syc.data.repositories.ChannelRepository;

public final class ChannelFactory {
    public ChannelFactory(ChannelRepository repository) {

    }
}
