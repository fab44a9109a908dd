package app.player;

import android.content.Context;

import pb.s0_2;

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

    public final com.google.android.exoplayer2.j_2 buildPlayer() {
        ob.o_2.b_2 meterBuilder = new ob.o_2.b_2(context);
        ob.o_2 meter = new ob.o_2(meterBuilder.a, meterBuilder.b, meterBuilder.c, meterBuilder.d, meterBuilder.e, null);
        long smallOffset = s0_2.U(20L);
        long largeOffset = s0_2.U(500L);
        com.google.android.exoplayer2.g_2 livePlaybackSpeedControl = new com.google.android.exoplayer2.g_2(1.0F, 1.0F, 1000L, 1e-07F,
                smallOffset, largeOffset, 0.999F, null);

        // Build and configure the track selector
        mb.j_2 trackSelector = new mb.j_2(context, new mb.a_2.b_2(10000, 25000, 25000, 0.75F));
        mb.j_2.d_2.a_2 parametersBuilder = trackSelector.a().a();
        parametersBuilder.H = true;
        parametersBuilder.G = true;
        parametersBuilder.F = true;
        parametersBuilder.B = true;
        // A null, zero or negative limit leaves the builder's own value for d in place.
        if (bitrateLimit != null && bitrateLimit > 0) {
            parametersBuilder.d = bitrateLimit;
        }
        trackSelector.p(parametersBuilder.a());

        s9.e_2 renderersFactory = new s9.e_2(context);
        renderersFactory.c = true;
        if (useExtensions) {
            // This is set only when useExtensions is true. b.b below is always overwritten with
            // enableFallback.
            renderersFactory.b.a = 1;
        }
        renderersFactory.b.b = enableFallback;

        // Each builder field may only be set before the builder is marked as used
        com.google.android.exoplayer2.j_2.b_2 builder = new com.google.android.exoplayer2.j_2.b_2(context);
        pb.a_2.e(!builder.t);
        builder.e = new s9.l_2(trackSelector);
        pb.a_2.e(!builder.t);
        builder.g = new s9.m_2(meter);
        pb.a_2.e(!builder.t);
        builder.c = new s9.n_2(renderersFactory);
        pb.a_2.e(!builder.t);
        builder.l = true;
        pb.a_2.e(!builder.t);
        builder.p = livePlaybackSpeedControl;
        pb.a_2.e(!builder.t);
        // This must be the last write to the builder. The checks above test t, so it has to stay
        // false until all fields are set.
        builder.t = true;
        com.google.android.exoplayer2.k_2 player = new com.google.android.exoplayer2.k_2(builder, null);
        player.f();
        return player;
    }
}
