package app.imageload;

import android.graphics.drawable.Drawable;

import app.imagestate.ImageLoadState;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import kotlinx.coroutines.channels.ChannelsKt__ChannelsKt;

import zk.j_2;
import zk.m_2;

public final class ImageLoadListener
implements n7.c_2 {
    public final j_2<ImageLoadState> channel;

    public ImageLoadListener(j_2 producerScope) {
        this.channel = producerScope;
    }

    @Override
    public boolean a(GlideException object, Object object2, o7.c_2 object3, boolean bl) {
        return false;
    }

    @Override
    public boolean b(Object object, Object object2, o7.c_2 object3, DataSource dataSource, boolean bl) {
        Drawable drawable = (Drawable)object;
        ChannelsKt__ChannelsKt.a(this.channel, new ImageLoadState.Success(drawable));
        m_2.a_2.a(this.channel.w(), null, 1, null);
        return true;
    }
}
