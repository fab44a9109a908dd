/*
 * Forwards a successful Glide load into a coroutine producer as ImageLoadState.Success, then
 * closes that producer's channel so its collector finishes. Failures are left to Glide, which
 * passes them on to the request target.
 */
package app.imageload;

import android.graphics.drawable.Drawable;

import app.imagestate.ImageLoadState;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlinx.coroutines.channels.ChannelsKt;

import kotlinx.coroutines.channels.ProducerScope;

public final class ImageLoadListener
implements RequestListener {
    public final ProducerScope<ImageLoadState> channel;

    public ImageLoadListener(ProducerScope producerScope) {
        this.channel = producerScope;
    }

    @Override
    public boolean onLoadFailed(GlideException object, Object object2, Target object3, boolean bl) {
        // Returning false lets Glide continue and call the target's own onLoadFailed.
        return false;
    }

    @Override
    public boolean onResourceReady(Object object, Object object2, Target object3, DataSource dataSource, boolean bl) {
        Drawable drawable = (Drawable)object;
        ChannelsKt.trySendBlocking(this.channel, new ImageLoadState.Success(drawable));
        this.channel.getChannel().close(null);
        // Returning true tells Glide the event is handled, so the target's onResourceReady is not
        // called for this load.
        return true;
    }
}
