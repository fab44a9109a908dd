package unnamed;

import android.os.Bundle;

import com.google.android.exoplayer2.o_2;
import com.google.android.exoplayer2.z_2;

import kotlin.jvm.functions.Function2;

public final class ExoBundleDecoder implements com.google.android.exoplayer2.f_2.a_2 {

    public static final ExoBundleDecoder instance = new ExoBundleDecoder();

    @Override
    public com.google.android.exoplayer2.f_2 b(Bundle bundle) {
        String booleanKey = o_2.n;
        // A missing z_2.j key reads as -1, so pb.a_2.a receives false.
        pb.a_2.a(bundle.getInt(z_2.j, -1) == 0);
        // Without the o_2.n flag, o_2.o is never read and the no-argument constructor is used.
        return bundle.getBoolean(o_2.n, false)
                ? new o_2(bundle.getBoolean(o_2.o, false))
                : new o_2();
    }

    public static Object collectState(org.orbitmvi.orbit.Container source, kotlin.coroutines.CoroutineContext context, androidx.compose.runtime.Composer composer, int flags, int defaultFlags) {
        return androidx.compose.runtime.SnapshotStateKt.collectAsState(source.getStateFlow(), context, composer, flags, defaultFlags).getValue();
    }

    public static void composeContent(int changed, Function2 content, androidx.compose.runtime.Composer composer) {
        // The K/L sequence runs only if content returns normally.
        content.invoke(composer, changed);
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }

    public static void emitInts(androidx.compose.runtime.Composer composer,
                                int offset, int length, int level) {
        composer.startReplaceableGroup(offset);
        composer.startReplaceableGroup(length);
        composer.startReplaceableGroup(level);
    }
}
