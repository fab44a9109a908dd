package unnamed;

import android.os.Bundle;

import com.google.android.exoplayer2.q_2;
import com.google.android.exoplayer2.r_2;

import java.util.Objects;

import o9.l_2;
import o9.m_2;
import o9.w_2;

public final class MediaSessionBundleDecoder implements com.google.android.exoplayer2.f_2.a_2 {
    public static final MediaSessionBundleDecoder instance = new MediaSessionBundleDecoder();

    @Override
    public com.google.android.exoplayer2.f_2 b(Bundle bundle) {
        // getString yields "" for a missing or null value, so the check below cannot fail.
        String str = bundle.getString(q_2.q, "");
        Objects.requireNonNull(str);
        Bundle fourthBundle = bundle.getBundle(q_2.r);
        // Each nested bundle is optional and falls back to a fixed default; only the sixth falls
        // back to null.
        q_2.f_2 fourthValue = fourthBundle == null ? q_2.f_2.o : (q_2.f_2) ((n8.d_2) q_2.f_2.u).b(fourthBundle);
        Bundle thirdBundle = bundle.getBundle(q_2.s);
        r_2 thirdValue = thirdBundle == null ? r_2.R : (r_2) ((l_2) r_2.z0).b(thirdBundle);
        Bundle secondBundle = bundle.getBundle(q_2.t);
        q_2.d_2 secondValue = secondBundle == null ? q_2.d_2.v : (q_2.d_2) ((m_2) q_2.c_2.u).b(secondBundle);
        Bundle fifthBundle = bundle.getBundle(q_2.u);
        q_2.h_2 fifthValue = fifthBundle == null ? q_2.h_2.m : (q_2.h_2) ((w_2) q_2.h_2.q).b(fifthBundle);
        Bundle sixthBundle = bundle.getBundle(q_2.v);
        q_2.g_2 sixthValue = sixthBundle == null ? null : (q_2.g_2) ((n8.c_2) q_2.g_2.y).b(sixthBundle);
        // Constructor order differs from read order: string, second, sixth, fourth, third, fifth.
        return new q_2(str, secondValue, sixthValue, fourthValue, thirdValue, fifthValue);
    }

    /**
     * Four K() calls and one L() call, with L in the middle.
     */
    public static void endComposerGroups(androidx.compose.runtime.Composer composer) {
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }
}
