/*
 * Collects image and coroutine helpers: sampling colors from a downscaled bitmap, finding a frame
 * clock in a coroutine context, running a two-argument block under a temporarily installed thread
 * context, and simple size and URI checks. The methods share no state and can be called in any
 * order.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.compose.runtime.MonotonicFrameClock;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.internal.ThreadContextKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.TypeIntrinsics;

import androidx.compose.ui.graphics.Color;

public final class ImageUtils {
    public static final List<Color> averageCornerColors(Bitmap bitmap) {
        try {
            // With filtering on, each of the 3x3 cells reflects a region of the original rather
            // than a single source pixel.
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, 3, 3, true);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resizedBitmap, "createScaledBitmap(this, 3, 3, true)");

            // Samples the diagonal (0,0), (1,1), (2,2), which is top-left, center and
            // bottom-right, not all four corners.
            long topLeft = androidx.compose.ui.graphics.ColorKt.Color(resizedBitmap.getPixel(0, 0));
            long center = androidx.compose.ui.graphics.ColorKt.Color(resizedBitmap.getPixel(1, 1));
            long bottomRight = androidx.compose.ui.graphics.ColorKt.Color(resizedBitmap.getPixel(2, 2));

            // The colors are already held as long values, so recycling before building the list
            // does not affect them.
            resizedBitmap.recycle();
            return ComposeColors.listOf(topLeft, center, bottomRight);

        } catch (Exception e) {
            // Any exception, from scaling or pixel reads, yields an empty list instead of
            // propagating.
            e.printStackTrace();
            return java.util.Collections.emptyList();
        }
    }

    public static final MonotonicFrameClock getMonotonicFrameClock(kotlin.coroutines.CoroutineContext context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<this>");
        MonotonicFrameClock.Key clockKey = MonotonicFrameClock.Key;
        // Returns the context element stored under the clock key; if none is present an
        // IllegalStateException is thrown.
        MonotonicFrameClock clock = context.get(clockKey);
        if (clock == null) {
            throw new IllegalStateException("A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext.".toString());
        }
        return clock;
    }

    /**
     * Runs the given block with the thread context of {@code context} applied,
     * restoring the previous thread context afterwards.
     */
    public static final Object withContextAndInvoke(kotlin.coroutines.CoroutineContext context,
                                                    Object objA, Object objB,
                                                    Function2 cont, kotlin.coroutines.Continuation continuation) {
        // The old state returned here is required to undo the change in the finally block.
        Object oldValue = ThreadContextKt.updateThreadContext(context, objB);
        Object result;
        try {
            // The block receives a ScopeCoroutine built on context and continuation, not the raw
            // continuation.
            kotlinx.coroutines.internal.ScopeCoroutine wrapped = new kotlinx.coroutines.internal.ScopeCoroutine<>(context, continuation);
            // Throws ClassCastException if cont is not a two-argument function.
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(cont, 2);
            result = ((Function2) cont).invoke(objA, wrapped);
        } finally {
            // Restores the thread context even when the block throws.
            ThreadContextKt.restoreThreadContext(context, oldValue);
        }
        // A suspended result is returned after the null check on continuation; other results pass
        // through unchanged.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continuation, "frame");
        }
        return result;
    }

    public static boolean isSizeWithinLimits(int width, int height) {
        // For example 512x384 passes, 513x1 fails and -1x-1 passes; below zero, only
        // Integer.MIN_VALUE in either dimension is rejected.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    /**
     * Checks whether the uri has the "content" scheme and the "media" authority.
     *
     * @param uri the uri to check, may be null.
     * @return true if the uri is a content://media uri, false otherwise.
     */
    public static boolean isMediaStoreUri(Uri uri) {
        // The comparison is exact and case-sensitive, and a null scheme or authority fails it.
        return uri != null && "content".equals(uri.getScheme())
                && "media".equals(uri.getAuthority());
    }
}
