package unnamed;

import android.os.Bundle;

import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.Rating;

import kotlin.jvm.functions.Function2;

public final class ExoBundleDecoder implements com.google.android.exoplayer2.Bundleable.Creator {

    public static final ExoBundleDecoder instance = new ExoBundleDecoder();

    @Override
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        String booleanKey = HeartRating.n;
        // A missing Rating.j key reads as -1, so checkArgument receives false.
        com.google.android.exoplayer2.util.Assertions.checkArgument(bundle.getInt(Rating.j, -1) == 0);
        // Without the HeartRating.n flag, HeartRating.o is never read and the no-argument constructor is used.
        return bundle.getBoolean(HeartRating.n, false)
                ? new HeartRating(bundle.getBoolean(HeartRating.o, false))
                : new HeartRating();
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
