package app.player;

import cb.c_2;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.f0_2;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.v_2;
import com.google.android.exoplayer2.w_2;

import java.io.IOException;
import java.util.List;

import app.format.AppLogger;

import mb.t_2;

import qb.u_2;

public final class VideoPlayerAnalyticsListener implements t9.b_2 {
    public static final VideoPlayerAnalyticsListener INSTANCE = new VideoPlayerAnalyticsListener();

    @Override // t9.b_2
    public void F(t9.b_2.a_2 eventTime, int value) {
    }

    @Override // t9.b_2
    public void A(t9.b_2.a_2 eventTime, boolean flag) {
    }

    @Override // t9.b_2
    public void B(t9.b_2.a_2 eventTime) {
        // The log tag used in this class differs from the class name, so log filters must match
        // the tag string.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        AppLogger.INSTANCE.logDebug("VideoPlayerServiceAnalyticsListener", "onDrmKeysLoaded: Keys loaded ");
    }

    @Override // t9.b_2
    public void C(t9.b_2.a_2 eventTime, sa.l_2 loadInfo, sa.m_2 mediaData, IOException error, boolean flag) {
    }

    @Override // t9.b_2
    public void D(t9.b_2.a_2 eventTime, com.google.android.exoplayer2.n_2 format) {
    }

    @Override // t9.b_2
    public void E(t9.b_2.a_2 eventTime, Exception error) {
        // The error is checked but not written to the log. Every call logs the same fixed text,
        // whatever the cause.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        AppLogger.INSTANCE.logDebug("VideoPlayerServiceAnalyticsListener", "onDrmSessionManagerError [Unauthorized/Bad request] Permission denied");
    }

    @Override // t9.b_2
    public void G(t9.b_2.a_2 eventTime, v9.e_2 counters) {
    }

    @Override // t9.b_2
    public void H(t9.b_2.a_2 eventTime, Metadata metadata) {
    }

    @Override // t9.b_2
    public void I(t9.b_2.a_2 eventTime, int state) {
        // Each state value from 0 to 4 logs its own message. Any other value logs nothing.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        String logTag = "VideoPlayerServiceAnalyticsListener";
        if (state == 0) {
            AppLogger.INSTANCE.logDebug(logTag, "onDrmSessionAcquired: STATE_RELEASED: opened DRM Session released");
        } else if (state == 1) {
            AppLogger.INSTANCE.logDebug(logTag, "onDrmSessionAcquired: STATE_ERROR: Couldn't acquire drm session");
        } else if (state == 2) {
            AppLogger.INSTANCE.logDebug(logTag, "onDrmSessionAcquired: STATE_OPENING: opening DRM Session ");
        } else if (state == 3) {
            AppLogger.INSTANCE.logDebug(logTag, "onDrmSessionAcquired: STATE_OPENED: opened DRM Session successfully");
        } else if (state != 4) {
        } else {
            AppLogger.INSTANCE.logDebug(logTag, "onDrmSessionAcquired: STATE_OPENED_WITH_KEYS: opened DRM Session with keys successfully");
        }
    }

    @Override // t9.b_2
    public void J(t9.b_2.a_2 eventTime, int value, long firstTime, long secondTime) {
    }

    @Override // t9.b_2
    public void K(t9.b_2.a_2 eventTime, String text) {
    }

    @Override // t9.b_2
    public void L(t9.b_2.a_2 eventTime, int first, int second) {
    }

    @Override // t9.b_2
    public void M(t9.b_2.a_2 eventTime, String text) {
    }

    @Override // t9.b_2
    public void N(t9.b_2.a_2 eventTime, int value) {
    }

    @Override // t9.b_2
    public void O(t9.b_2.a_2 eventTime, v9.e_2 counters) {
    }

    @Override // t9.b_2
    public void P(t9.b_2.a_2 eventTime, t_2 info) {
    }

    @Override // t9.b_2
    public void Q(t9.b_2.a_2 eventTime, c_2 info) {
    }

    @Override // t9.b_2
    public void R(t9.b_2.a_2 eventTime, sa.l_2 loadInfo, sa.m_2 mediaData) {
    }

    @Override // t9.b_2
    public void S(t9.b_2.a_2 eventTime, long time) {
    }

    @Override // t9.b_2
    public void T(t9.b_2.a_2 eventTime, PlaybackException error) {
    }

    @Override // t9.b_2
    public void U(t9.b_2.a_2 eventTime, long time, int count) {
    }

    @Override // t9.b_2
    public void V(w_2 player, t9.b_2.b_3 events) {
    }

    @Override // t9.b_2
    public void W(t9.b_2.a_2 eventTime, w_2.e_2 first, w_2.e_2 second, int value) {
    }

    @Override // t9.b_2
    public void X(t9.b_2.a_2 eventTime, v_2 parameters) {
    }

    @Override // t9.b_2
    public void Y(t9.b_2.a_2 eventTime, com.google.android.exoplayer2.r_2 data) {
    }

    @Override // t9.b_2
    public void Z(t9.b_2.a_2 eventTime, com.google.android.exoplayer2.i_2 info) {
    }

    @Override // t9.b_2
    public void a(t9.b_2.a_2 eventTime, f0_2 info) {
    }

    @Override // t9.b_2
    public void a0(t9.b_2.a_2 eventTime, com.google.android.exoplayer2.audio.a_2 attributes) {
    }

    @Override // t9.b_2
    public void b(t9.b_2.a_2 eventTime, com.google.android.exoplayer2.n_2 format, v9.g_2 info) {
    }

    @Override // t9.b_2
    public void b0(t9.b_2.a_2 eventTime, com.google.android.exoplayer2.n_2 format) {
    }

    @Override // t9.b_2
    public void c(t9.b_2.a_2 eventTime, boolean flag) {
    }

    @Override // t9.b_2
    public void c0(t9.b_2.a_2 eventTime, Exception error) {
    }

    @Override // t9.b_2
    public void d(t9.b_2.a_2 eventTime, String text, long time) {
    }

    @Override // t9.b_2
    public void d0(t9.b_2.a_2 eventTime) {
    }

    @Override // t9.b_2
    public void e(t9.b_2.a_2 eventTime, com.google.android.exoplayer2.q_2 item, int value) {
    }

    @Override // t9.b_2
    public void e0(t9.b_2.a_2 eventTime, v9.e_2 counters) {
    }

    @Override // t9.b_2
    public void f(t9.b_2.a_2 eventTime) {
    }

    @Override // t9.b_2
    public void f0(t9.b_2.a_2 eventTime, boolean flag) {
    }

    @Override // t9.b_2
    public void g(t9.b_2.a_2 eventTime, String text, long firstTime, long secondTime) {
    }

    @Override // t9.b_2
    public void g0(t9.b_2.a_2 eventTime, PlaybackException error) {
    }

    @Override // t9.b_2
    public void h(t9.b_2.a_2 eventTime, boolean flag, int value) {
    }

    @Override // t9.b_2
    public void h0(t9.b_2.a_2 eventTime) {
    }

    @Override // t9.b_2
    public void i(t9.b_2.a_2 eventTime, boolean flag) {
    }

    @Override // t9.b_2
    public void i0(t9.b_2.a_2 eventTime, sa.l_2 loadInfo, sa.m_2 mediaData) {
    }

    @Override // t9.b_2
    public void j(t9.b_2.a_2 eventTime, u_2 info) {
    }

    @Override // t9.b_2
    public void j0(t9.b_2.a_2 eventTime, sa.m_2 mediaData) {
    }

    @Override // t9.b_2
    public void k(t9.b_2.a_2 eventTime, String text, long time) {
    }

    @Override // t9.b_2
    public void k0(t9.b_2.a_2 eventTime, int value, long time) {
    }

    @Override // t9.b_2
    public void l(t9.b_2.a_2 eventTime) {
    }

    @Override // t9.b_2
    public void l0(t9.b_2.a_2 eventTime, boolean flag, int value) {
    }

    @Override // t9.b_2
    public void m(t9.b_2.a_2 eventTime) {
    }

    @Override // t9.b_2
    public void m0(t9.b_2.a_2 eventTime, sa.l_2 loadInfo, sa.m_2 mediaData) {
    }

    @Override // t9.b_2
    public void n(t9.b_2.a_2 eventTime, int value) {
    }

    @Override // t9.b_2
    public void n0(t9.b_2.a_2 eventTime, int value) {
    }

    @Override // t9.b_2
    public void o(t9.b_2.a_2 eventTime, Exception error) {
    }

    @Override // t9.b_2
    public void o0(t9.b_2.a_2 eventTime, int first, int second, int third, float factor) {
    }

    @Override // t9.b_2
    public void p(t9.b_2.a_2 eventTime, int value) {
    }

    @Override // t9.b_2
    public void p0(t9.b_2.a_2 eventTime, com.google.android.exoplayer2.n_2 format, v9.g_2 info) {
    }

    @Override // t9.b_2
    public void q(t9.b_2.a_2 eventTime, Object target, long time) {
    }

    @Override // t9.b_2
    public void q0(t9.b_2.a_2 eventTime, int value, long firstTime, long secondTime) {
    }

    @Override // t9.b_2
    public void r(t9.b_2.a_2 eventTime, w_2.b_2 info) {
    }

    @Override // t9.b_2
    public void s(t9.b_2.a_2 eventTime, boolean flag) {
    }

    @Override // t9.b_2
    public void t(t9.b_2.a_2 eventTime, Exception error) {
    }

    @Override // t9.b_2
    public void u(t9.b_2.a_2 eventTime, List items) {
    }

    @Override // t9.b_2
    public void v(t9.b_2.a_2 eventTime) {
    }

    @Override // t9.b_2
    public void w(t9.b_2.a_2 eventTime, float value) {
    }

    @Override // t9.b_2
    public void x(t9.b_2.a_2 eventTime, String text, long firstTime, long secondTime) {
    }

    @Override // t9.b_2
    public void y(t9.b_2.a_2 eventTime, v9.e_2 counters) {
    }

    @Override // t9.b_2
    public void z(t9.b_2.a_2 eventTime, sa.m_2 mediaData) {
    }
}
