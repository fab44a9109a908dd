/*
 * Turns Glide target callbacks into ImageLoadState values on a coroutine producer channel: Loading
 * when a load starts, Failure when it fails and Idle when it is cleared, closing the channel after
 * those last two. Success is sent by ImageLoadListener instead.
 */
package app.imageload;

import android.graphics.drawable.Drawable;

import app.imagestate.ImageLoadState;

import kotlinx.coroutines.channels.ChannelsKt;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlinx.coroutines.channels.ProducerScope;

public final class ImageTarget
extends CustomTarget {
    public final ProducerScope<ImageLoadState> channel;

    public ImageTarget(ProducerScope<? super ImageLoadState> producerScope) {
        // Integer.MIN_VALUE for both width and height is Glide's SIZE_ORIGINAL, asking for the
        // image at its own dimensions.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        Intrinsics.checkNotNullParameter(producerScope, "producerScope");
        this.channel = (ProducerScope<ImageLoadState>)producerScope;
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        // trySendBlocking blocks the calling thread while the channel buffer is full, and its
        // result is ignored; close(null) then ends the stream normally with no cause.
        ChannelsKt.trySendBlocking(this.channel, ImageLoadState.Idle.INSTANCE);
        this.channel.getChannel().close(null);
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        ChannelsKt.trySendBlocking(this.channel, new ImageLoadState.Failure(drawable));
        this.channel.getChannel().close(null);
    }

    /**
     * Unlike onLoadCleared and onLoadFailed, this sends without the follow-up call on
     * channel.getChannel(). Progress is always 0.
     */
    @Override
    public void onLoadStarted(Drawable drawable) {
        ChannelsKt.trySendBlocking(this.channel, new ImageLoadState.Loading(0.0f));
    }

    /**
     * Nothing is sent here; ImageLoadListener.onResourceReady sends Success.
     */
    @Override
    public void onResourceReady(Object object, Transition transition) {
        Intrinsics.checkNotNullParameter((Drawable)object, "resource");
    }
}
