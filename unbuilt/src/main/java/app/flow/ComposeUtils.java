/*
 * Standalone helpers for Compose and byte handling: a mutex factory, a remembered overscroll
 * effect, range checks and comparisons over byte arrays, hex text for a byte, and packing and
 * unpacking two floats in one long, with the first float in the high 32 bits. The methods share no
 * state apart from two Symbol constants.
 */
package app.flow;

import android.content.Context;

import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect;
import androidx.compose.foundation.NoOpOverscrollEffect;
import androidx.compose.foundation.OverscrollConfiguration_androidKt;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.unit.LayoutDirection;

import app.functions.TernaryFunction;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.sync.MutexImpl;

import kotlinx.coroutines.sync.Mutex;

import okio.ByteString;

import androidx.compose.foundation.OverscrollConfiguration;
import androidx.compose.foundation.OverscrollEffect;

import androidx.compose.ui.util.InlineClassHelperKt;

import kotlinx.coroutines.internal.Symbol;

public final class ComposeUtils {

    public static final Symbol NULL_TOKEN = new Symbol("NULL");
    public static final Symbol NO_OWNER_TOKEN = new Symbol("NO_OWNER");

    // Bit 1 of flags selects the default (unlocked) state
    public static Mutex createSemaphore(boolean isLocked, int flags) {
        if ((flags & 1) != 0) {
            isLocked = false;
        }
        // When the mutex is created locked, the first lock call suspends until unlock runs.
        return new MutexImpl(isLocked);
    }

    public static final OverscrollEffect rememberOverscrollEffect(Composer composer, int changed) {
        // Opens the outermost of three nested groups. The three endReplaceableGroup calls below
        // close them innermost first, and starts and ends must match for the composer's group
        // structure to stay valid.
        composer.startReplaceableGroup(1809802212);
        TernaryFunction composerEffect = ComposerKt.a;
        final OverscrollEffect noOpEffect = NoOpOverscrollEffect.INSTANCE;
        composer.startReplaceableGroup(-81138291);

        final Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        final OverscrollConfiguration config = composer.consume(OverscrollConfiguration_androidKt.getLocalOverscrollConfiguration());
        composer.startReplaceableGroup(511388516);
        // The non-short-circuit | runs both changed calls on every composition, since each call
        // records its argument for the next comparison.
        boolean invalid = composer.changed(context) | composer.changed(config);
        Object it = composer.rememberedValue();
        // A new effect is built on first composition or when the context or configuration changes;
        // otherwise the remembered instance is reused. A null configuration gives the no-op
        // effect.
        if (invalid || it == Composer.Companion.getEmpty()) {
            it = (config != null ? new AndroidEdgeEffectOverscrollEffect(context, config) : noOpEffect);
            composer.updateRememberedValue(it);
        }
        composer.endReplaceableGroup();
        final OverscrollEffect effect = (OverscrollEffect) it;
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return effect;
    }

    // -1234567890 stands for "use the byte string's own size"
    public static final int sizeOr(ByteString byteString, int size) {
        return -1234567890 == size ? byteString.size() : size;
    }

    public static final String toHexByte(byte value) {
        final char[] charArray0 = new char[2];
        char[] charArray1 = "0123456789abcdef".toCharArray();
        // The & 15 mask strips sign extension. Byte 0xAB is -85; -85 >> 4 is -6, and -6 & 15 is
        // 10, giving a. Then -85 & 15 is 11, giving b, so the result is ab.
        charArray0[0] = charArray1[value >> 4 & 15];
        charArray0[1] = charArray1[value & 15];
        String hexByte = new String(charArray0);
        return hexByte;
    }

    public static final Rect toSize(long packedValue) {
        Offset.Companion companion = Offset.Companion;
        // The rectangle starts at the origin, taking its right edge from the high float and its
        // bottom edge from the low float.
        Rect size = new Rect(0f, 0f, InlineClassHelperKt.unpackFloat1(packedValue), InlineClassHelperKt.unpackFloat2(packedValue));
        return size;
    }

    public static final long packFloatPair(float first, float second) {
        final long high = Float.floatToIntBits(first);
        // Only the low half is masked, because a negative bit pattern would otherwise sign-extend
        // into all 32 high bits; the shift already discards the high half's extension. For 1f and
        // 2f the result is 0x3F80000040000000.
        long low = Float.floatToIntBits(second) & 0xffffffffL;
        final long packed = (high << 32) | low;
        Size.Companion companion = Size.Companion;
        return packed;
    }

    public static final boolean regionMatches(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        Intrinsics.checkNotNullParameter(a, "a");
        // A byteCount of zero or less returns true without reading anything, and an index outside
        // either array throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < byteCount; ++i) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing offset and byteCount is negative if either one is, so one test covers both. size
        // - offset < byteCount avoids the overflow that offset + byteCount could hit. For size 10,
        // offset 4 and byteCount 7, 6 < 7 throws.
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    public static final long centerOf(final long size) {
        float width = InlineClassHelperKt.unpackFloat1(size);
        float height = InlineClassHelperKt.unpackFloat2(size);
        // A size of 100 by 50 gives the center 50, 25, packed with x in the high half.
        long center = FlowUtils.floatingCoordinate(width / 2.0f, height / 2.0f);
        return center;
    }

    public static final boolean isReverseScrolling(final LayoutDirection direction,
                                                   final Orientation orientation,
                                                   final boolean reverseScrolling) {
        Intrinsics.checkNotNullParameter(direction, "layoutDirection");
        Intrinsics.checkNotNullParameter(orientation, "orientation");
        final boolean isRtl = direction == LayoutDirection.Rtl;
        boolean isHorizontal = orientation != Orientation.Vertical;
        // The result is !reverseScrolling, except for a horizontal right-to-left layout, where it
        // is reverseScrolling itself. With reverseScrolling false, that gives true for
        // left-to-right and false for horizontal right-to-left.
        boolean reverseDirection = !reverseScrolling;
        if (isRtl && isHorizontal) {
            return !reverseDirection;
        }
        return reverseDirection;
    }
}
