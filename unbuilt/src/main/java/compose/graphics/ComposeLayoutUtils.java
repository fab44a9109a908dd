/*
 * Collects static helpers for Compose graphics and text: converting between Bitmap and
 * ImageBitmap, an aspect-ratio Modifier, span-aware measurement of text bounds, creating a
 * BoringLayout per API level, small Object-array utilities, and mapping an int code to a
 * Bitmap.Config. The class also serves, through its INSTANCE singleton, as a Shape whose outline
 * is a rectangle with a beveled, slanted right edge. None of the helpers touch shared state.
 */
package compose.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.MetricAffectingSpan;

import androidx.compose.foundation.layout.AspectRatioModifier;
import androidx.compose.ui.platform.InspectableValueKt;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.text.android.Paint29;

import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Outline;

public class ComposeLayoutUtils implements Shape, e9.b_2 {
    /**
     * Shared instance that is used as the Shape; it has no per-instance fields, so sharing it is
     * harmless.
     */
    public static final ComposeLayoutUtils INSTANCE = new ComposeLayoutUtils();
    public static Context appContext;
    public static Boolean cachedSupport;

    public static final ImageBitmap asImageBitmap(Bitmap $this$asImageBitmap) {
        Intrinsics.checkNotNullParameter($this$asImageBitmap, "<this>");
        return new androidx.compose.ui.graphics.AndroidImageBitmap($this$asImageBitmap);
    }

    public static final Bitmap asAndroidBitmap(ImageBitmap $this$asAndroidBitmap) {
        Intrinsics.checkNotNullParameter($this$asAndroidBitmap, "<this>");
        // Only AndroidImageBitmap carries an android Bitmap. Any other ImageBitmap implementation throws
        // UnsupportedOperationException.
        if ($this$asAndroidBitmap instanceof androidx.compose.ui.graphics.AndroidImageBitmap) {
            return ((androidx.compose.ui.graphics.AndroidImageBitmap) $this$asAndroidBitmap).getBitmap$ui_graphics_release();
        }
        throw new UnsupportedOperationException("Unable to obtain android.graphics.Bitmap");
    }

    /**
     * This is a default-argument bridge: bit value 2 in the mask means matchHeightConstraintsFirst
     * was omitted, so it becomes false. For example, i = 2 forces false, while i = 0 keeps the
     * caller's z.
     */
    public static Modifier aspectRatio$default(Modifier d_2Var, float f, boolean z, int i) {
        if ((i & 2) != 0) {
            z = false;
        }
        return aspectRatio(d_2Var, f, z);
    }

    public static final Modifier aspectRatio(Modifier $this$aspectRatio, final float ratio, final boolean matchHeightConstraintsFirst) {
        Intrinsics.checkNotNullParameter($this$aspectRatio, "<this>");
        // The no-op inspector info means this modifier reports nothing to layout inspection tools.
        kotlin.jvm.functions.Function1<InspectorInfo, kotlin.Unit> inspectorInfo = InspectableValueKt.getNoInspectorInfo();
        return $this$aspectRatio.then(new AspectRatioModifier(ratio, matchHeightConstraintsFirst, inspectorInfo));
    }

    public static final Rect measureTextBounds(TextPaint paint, CharSequence text, int start, int end) {
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            // nextSpanTransition finds the first span boundary after its start argument, so
            // passing start - 1 also catches a span that begins exactly at start; if the only
            // boundary found is end, the single-paint fast path below is used.
            if (spanned.nextSpanTransition(start - 1, end, MetricAffectingSpan.class) != end) {
                Rect result = new Rect();
                Rect tempRect = new Rect();
                TextPaint tmp = new TextPaint();
                // Each run between span boundaries is measured with a fresh copy of paint that is
                // adjusted by the spans covering that run. Widths add up into right, so runs 10
                // and 15 wide give right = 25, while top and bottom keep the extremes; left stays
                // 0.
                while (start < end) {
                    int nextSpanTransition = spanned.nextSpanTransition(start, end, MetricAffectingSpan.class);
                    MetricAffectingSpan[] metricAffectingSpans = spanned.getSpans(start, nextSpanTransition, MetricAffectingSpan.class);
                    tmp.set(paint);
                    for (MetricAffectingSpan span : metricAffectingSpans) {
                        // Zero-length spans are skipped so they cannot change the metrics of a run
                        // they don't cover.
                        if (spanned.getSpanStart(span) != spanned.getSpanEnd(span)) {
                            span.updateMeasureState(tmp);
                        }
                    }
                    // From API 29 the CharSequence is measured directly; earlier levels must
                    // convert it to a String first.
                    if (Build.VERSION.SDK_INT >= 29) {
                        Paint29.getTextBounds(tmp, text, start, nextSpanTransition, tempRect);
                    } else {
                        tmp.getTextBounds(text.toString(), start, nextSpanTransition, tempRect);
                    }
                    result.right += tempRect.width();
                    result.top = Math.min(result.top, tempRect.top);
                    result.bottom = Math.max(result.bottom, tempRect.bottom);
                    start = nextSpanTransition;
                }
                return result;
            }
        }
        Rect result2 = new Rect();
        if (Build.VERSION.SDK_INT >= 29) {
            Paint29.getTextBounds(paint, text, start, end, result2);
        } else {
            paint.getTextBounds(text.toString(), start, end, result2);
        }
        return result2;
    }

    // Rectangle whose right edge slants inward, starting at 85% of the width.
    @Override
    public Outline a(long size, LayoutDirection layoutDirection, androidx.compose.ui.unit.Density density) {
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        Intrinsics.checkNotNullParameter(density, "density");
        // bevelOffset is 1 dp in pixels. With density 2, width 100 and height 40, the path runs
        // (0,0) → (100,0) → (87,38) → (83,40) → (0,40) and closes.
        float bevelOffset = density.getDensity() * 1.0f;
        // size packs the width in its high 32 bits and the height in its low 32 bits, as Size does.
        float width = Float.intBitsToFloat((int) (size >> 32));
        float height = Float.intBitsToFloat((int) size);
        // On Android the Path() factory yields an AndroidPath, which makes the cast succeed and
        // lets the underlying android.graphics.Path be drawn directly.
        Path outlinePath = androidx.compose.ui.graphics.AndroidPath_androidKt.Path();
        AndroidPath path = (AndroidPath) outlinePath;
        path.getInternalPath().moveTo(0.0f, 0.0f);
        path.getInternalPath().lineTo(width, 0.0f);
        path.getInternalPath().lineTo((width * 0.85f) + bevelOffset, height - bevelOffset);
        path.getInternalPath().lineTo((width * 0.85f) - bevelOffset, height);
        path.getInternalPath().lineTo(0.0f, height);
        path.getInternalPath().close();
        return new Outline.Generic(outlinePath);
    }


    /**
     * width and maxLines must be non-negative, else IllegalArgumentException. Spacing is fixed at
     * multiplier 1 and extra 0. Only the BoringLayoutFactory33 branch receives fallbackLineSpacing; BoringLayoutFactoryDefault
     * ignores it.
     */
    public static final BoringLayout createBoringLayout(CharSequence text, TextPaint paint, int width, BoringLayout.Metrics metrics, Layout.Alignment alignment, boolean includePadding, boolean fallbackLineSpacing, TextUtils.TruncateAt ellipsize, int maxLines) {
        Intrinsics.checkNotNullParameter(alignment, "alignment");
        if (!(width >= 0)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (!(maxLines >= 0)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // BuildCompat.isAtLeastT selects the API 33 factory; older devices get the default
        // factory.
        if (androidx.core.os.BuildCompat.isAtLeastT()) {
            return androidx.compose.ui.text.android.BoringLayoutFactory33.create(text, paint, width, alignment, 1.0f, 0.0f, metrics, includePadding, fallbackLineSpacing, ellipsize, maxLines);
        }
        return androidx.compose.ui.text.android.BoringLayoutFactoryDefault.create(text, paint, width, alignment, 1.0f, 0.0f, metrics, includePadding, ellipsize, maxLines);
    }

     /**
      * A size of 0 gives an empty array, and only a negative size throws.
      */
     public static final Object[] createObjectArray(int size) {
        if (size < 0) {
            throw new IllegalArgumentException("capacity must be non-negative.".toString());
        }
        return new Object[size];
    }

    /**
     * The smallest accepted parallelism is 1; zero or any negative value throws, with the value
     * included in the message.
     */
    public static final void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            String message = "Expected positive parallelism level, but got " + parallelism;
            throw new IllegalArgumentException(message.toString());
        }
    }

    public static final Object[] resizeArray(Object[] $this$resizeArray, int newSize) {
        Intrinsics.checkNotNullParameter($this$resizeArray, "<this>");
        // Arrays.copyOf truncates when newSize is smaller and pads with nulls when larger; a
        // negative newSize throws NegativeArraySizeException.
        Object[] objArrCopyOf = Arrays.copyOf($this$resizeArray, newSize);
        Intrinsics.checkNotNullExpressionValue(objArrCopyOf, "copyOf(this, newSize)");
        return objArrCopyOf;
    }

     public static final void clearRange(Object[] $this$clearRange, int start, int end) {
        Intrinsics.checkNotNullParameter($this$clearRange, "<this>");
        // The range is half-open, start inclusive and end exclusive. If start is not below end
        // nothing is cleared, and indices outside the array throw ArrayIndexOutOfBoundsException.
        for (int i = start; i < end; i++) {
            clearElement($this$clearRange, i);
        }
    }


     public static final void clearElement(Object[] $this$clearElement, int index) {
        Intrinsics.checkNotNullParameter($this$clearElement, "<this>");
        $this$clearElement[index] = null;
    }

    /**
     * Maps 0 to ARGB_8888, 1 to ALPHA_8 and 2 to RGB_565. Codes 3 and 4 give RGBA_F16 and HARDWARE
     * only on API 26 and later. Every other code, including 3 or 4 below API 26 (for example, 7),
     * falls back to ARGB_8888.
     */
    public static final Bitmap.Config toBitmapConfig(int config) {
        Bitmap.Config safe_ESL = Bitmap.Config.ARGB_8888;
        if (config != 0) {
            if (config == 1) {
                return Bitmap.Config.ALPHA_8;
            }
            if (config == 2) {
                return Bitmap.Config.RGB_565;
            }
            if (Build.VERSION.SDK_INT >= 26 && config == 3) {
                return Bitmap.Config.RGBA_F16;
            }
            if (Build.VERSION.SDK_INT >= 26 && config == 4) {
                return Bitmap.Config.HARDWARE;
            }
        }
        return safe_ESL;
    }



}
