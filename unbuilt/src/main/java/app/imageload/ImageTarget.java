package app.imageload;

import android.graphics.drawable.Drawable;

import app.imagestate.ImageLoadState;

import kotlinx.coroutines.channels.ChannelsKt__ChannelsKt;

import kotlin.jvm.internal.Intrinsics;

import zk.j_2;
import zk.m_2;

public final class ImageTarget
extends o7.a_2 {
    public final j_2<ImageLoadState> channel;

    /**
     * The wildcard channel is cast to the exact type because this class only ever sends
     * ImageLoadState values into it.
     */
    public ImageTarget(j_2<? super ImageLoadState> producerScope) {
        Intrinsics.checkNotNullParameter(producerScope, "producerScope");
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.channel = (j_2<ImageLoadState>)producerScope;
    }

    @Override
    public void k(Drawable drawable) {
        ChannelsKt__ChannelsKt.a(this.channel, ImageLoadState.Idle.INSTANCE);
        m_2.a_2.a(this.channel.w(), null, 1, null);
    }

    @Override
    public void f(Drawable drawable) {
        ChannelsKt__ChannelsKt.a(this.channel, new ImageLoadState.Failure(drawable));
        m_2.a_2.a(this.channel.w(), null, 1, null);
    }

    /**
     * Unlike k and f, this sends without the follow-up call on channel.w(). Progress is always 0.
     */
    @Override
    public void j(Drawable drawable) {
        ChannelsKt__ChannelsKt.a(this.channel, new ImageLoadState.Loading(0.0f));
    }

    /**
     * Nothing is sent here; ImageLoadListener.b sends Success.
     */
    @Override
    public void g(Object object, p7.b_2 transition) {
        Intrinsics.checkNotNullParameter((Drawable)object, "resource");
    }
}
