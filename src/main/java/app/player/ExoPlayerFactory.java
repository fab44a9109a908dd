package app.player;

import android.content.Context;

import com.google.android.exoplayer2.DefaultLivePlaybackSpeedControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

/**
 * Builds a configured ExoPlayer instance.
 */
public final class ExoPlayerFactory {

    public final Context context;
    public final Integer bitrateLimit;
    public final boolean enableFallback;
    public final boolean useExtensions;

    /**
     * The parameters come in a different order from the fields: useExtensions before
     * enableFallback. Callers must pass them in this order.
     */
    public ExoPlayerFactory(Context context, Integer bitrateLimit, boolean useExtensions, boolean enableFallback) {
        this.context = context;
        this.bitrateLimit = bitrateLimit;
        this.useExtensions = useExtensions;
        this.enableFallback = enableFallback;
    }

    public final ExoPlayer buildPlayer() {
        DefaultBandwidthMeter.Builder meterBuilder = new DefaultBandwidthMeter.Builder(context);
        DefaultBandwidthMeter meter = meterBuilder.build();
        long smallOffset = 20L;
        long largeOffset = 500L;
        DefaultLivePlaybackSpeedControl livePlaybackSpeedControl = new DefaultLivePlaybackSpeedControl.Builder().setFallbackMinPlaybackSpeed(1.0F).setFallbackMaxPlaybackSpeed(1.0F).setMinUpdateIntervalMs(1000L).setProportionalControlFactor(0.1F)
                .setMaxLiveOffsetErrorMsForUnitSpeed(smallOffset).setTargetLiveOffsetIncrementOnRebufferMs(largeOffset).setMinPossibleLiveOffsetSmoothingFactor(0.999F).build();

        // Build and configure the track selector
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, new AdaptiveTrackSelection.Factory(10000, 25000, 25000, 0.75F));
        DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.getParameters().buildUpon();
        parametersBuilder.setAllowAudioMixedChannelCountAdaptiveness(true);
        parametersBuilder.setAllowAudioMixedSampleRateAdaptiveness(true);
        parametersBuilder.setAllowAudioMixedMimeTypeAdaptiveness(true);
        parametersBuilder.setAllowVideoMixedMimeTypeAdaptiveness(true);
        // A null, zero or negative limit leaves the builder's own max video bitrate in place.
        if (bitrateLimit != null && bitrateLimit > 0) {
            parametersBuilder.setMaxVideoBitrate(bitrateLimit);
        }
        trackSelector.setParameters(parametersBuilder.build());

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
        renderersFactory.setEnableDecoderFallback(enableFallback);
        if (useExtensions) {
            // This is set only when useExtensions is true. The codec-queueing flag below is always
            // set from enableFallback.
            renderersFactory.forceEnableMediaCodecAsynchronousQueueing();
        }
        renderersFactory.experimentalSetSynchronizeCodecInteractionsWithQueueingEnabled(enableFallback);

        // Each builder field may only be set before the builder is marked as used
        ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
        builder.setTrackSelector(trackSelector);
        builder.setBandwidthMeter(meter);
        builder.setRenderersFactory(renderersFactory);
        builder.setHandleAudioBecomingNoisy(true);
        builder.setLivePlaybackSpeedControl(livePlaybackSpeedControl);
        // build() must be the last call on the builder. Each setter above checks that it has not
        // been built yet.
        ExoPlayer player = builder.build();
        player.prepare();
        return player;
    }
}
