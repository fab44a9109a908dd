/*
 * Rebuilds a MediaItem from a Bundle field by field and also carries a composer cleanup helper.
 * Each nested bundle is decoded by its own CREATOR when present and replaced by a fixed default
 * when absent.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;

import java.util.Objects;


public final class MediaSessionBundleDecoder implements com.google.android.exoplayer2.Bundleable.Creator {
    public static final MediaSessionBundleDecoder instance = new MediaSessionBundleDecoder();

    @Override
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        // Bundle.getString with a default returns that default when the id is absent or mapped to
        // null.
        String str = bundle.getString(MediaItem.FIELD_MEDIA_ID, "");
        Objects.requireNonNull(str);
        Bundle fourthBundle = bundle.getBundle(MediaItem.FIELD_LIVE_CONFIGURATION);
        // Absent sections fall back to LiveConfiguration.UNSET, MediaMetadata.EMPTY,
        // ClippingProperties.UNSET and RequestMetadata.EMPTY; only the local configuration becomes
        // null.
        MediaItem.LiveConfiguration fourthValue = fourthBundle == null ? MediaItem.LiveConfiguration.UNSET : MediaItem.LiveConfiguration.CREATOR.fromBundle(fourthBundle);
        Bundle thirdBundle = bundle.getBundle(MediaItem.FIELD_MEDIA_METADATA);
        MediaMetadata thirdValue = thirdBundle == null ? MediaMetadata.EMPTY : MediaMetadata.CREATOR.fromBundle(thirdBundle);
        Bundle secondBundle = bundle.getBundle(MediaItem.FIELD_CLIPPING_PROPERTIES);
        MediaItem.ClippingProperties secondValue = secondBundle == null ? MediaItem.ClippingProperties.UNSET : MediaItem.ClippingConfiguration.CREATOR.fromBundle(secondBundle);
        Bundle fifthBundle = bundle.getBundle(MediaItem.FIELD_REQUEST_METADATA);
        MediaItem.RequestMetadata fifthValue = fifthBundle == null ? MediaItem.RequestMetadata.EMPTY : MediaItem.RequestMetadata.CREATOR.fromBundle(fifthBundle);
        Bundle sixthBundle = bundle.getBundle(MediaItem.FIELD_LOCAL_CONFIGURATION);
        MediaItem.LocalConfiguration sixthValue = sixthBundle == null ? null : MediaItem.LocalConfiguration.CREATOR.fromBundle(sixthBundle);
        // Arguments follow the constructor order of id, clipping, local, live, metadata, request,
        // which differs from the decoding order above.
        return new MediaItem(str, secondValue, sixthValue, fourthValue, thirdValue, fifthValue);
    }

    /**
     * Four endReplaceableGroup() calls and one endNode() call, with endNode in the middle.
     */
    public static void endComposerGroups(androidx.compose.runtime.Composer composer) {
        // The calls must unwind what the caller opened, innermost first: two groups, then the node
        // that encloses them, then two outer groups.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }
}
