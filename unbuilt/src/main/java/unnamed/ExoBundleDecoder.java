/*
 * Rebuilds a HeartRating from a Bundle after requiring its rating-type field to be zero, and
 * offers stateless Compose helpers. One helper reads an Orbit container's current state through
 * collectAsState, another runs content and then closes groups and a node, and the third opens
 * three nested replaceable groups.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.Rating;

import kotlin.jvm.functions.Function2;

public final class ExoBundleDecoder implements com.google.android.exoplayer2.Bundleable.Creator {

    /**
     * The class holds no fields, so one shared instance serves every caller.
     */
    public static final ExoBundleDecoder instance = new ExoBundleDecoder();

    @Override
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        String booleanKey = HeartRating.FIELD_RATED;
        // A missing Rating.FIELD_RATING_TYPE key reads as -1, so checkArgument receives false.
        com.google.android.exoplayer2.util.Assertions.checkArgument(bundle.getInt(Rating.FIELD_RATING_TYPE, -1) == 0);
        // Without the HeartRating.FIELD_RATED flag, HeartRating.FIELD_IS_HEART is never read and the no-argument constructor is used.
        return bundle.getBoolean(HeartRating.FIELD_RATED, false)
                ? new HeartRating(bundle.getBoolean(HeartRating.FIELD_IS_HEART, false))
                : new HeartRating();
    }

    public static Object collectState(org.orbitmvi.orbit.Container source, kotlin.coroutines.CoroutineContext context, androidx.compose.runtime.Composer composer, int flags, int defaultFlags) {
        // collectAsState subscribes within composition, and getValue reads the current snapshot,
        // so the calling composable recomposes when the flow emits.
        return androidx.compose.runtime.SnapshotStateKt.collectAsState(source.getStateFlow(), context, composer, flags, defaultFlags).getValue();
    }

    public static void composeContent(int changed, Function2 content, androidx.compose.runtime.Composer composer) {
        // The endReplaceableGroup/endNode sequence runs only if content returns normally.
        content.invoke(composer, changed);
        // Five replaceable groups and one node are closed, so the caller must have opened them
        // beforehand in matching nesting order.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }

    public static void emitInts(androidx.compose.runtime.Composer composer,
                                int offset, int length, int level) {
        // Each int serves as a group key, with the level group innermost; the caller must end all
        // three.
        composer.startReplaceableGroup(offset);
        composer.startReplaceableGroup(length);
        composer.startReplaceableGroup(level);
    }
}
