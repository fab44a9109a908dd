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
import androidx.compose.ui.platform.t0_2;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import t1.d_2;

import u2.g_2;

import y1.a0_2;
import y1.f_2;
import y1.k0;
import y1.v_2;
import y1.w_2;
import y1.y_2;

/**
 * Static helpers for bitmaps, text bounds, arrays and Bitmap.Config codes, plus an instance whose
 * a() builds a slanted outline path.
 */
public class ComposeLayoutUtils implements k0, e9.b_2 {
    public static final ComposeLayoutUtils INSTANCE = new ComposeLayoutUtils();
    public static Context appContext;
    public static Boolean cachedSupport;

    public static final v_2 asImageBitmap(Bitmap $this$asImageBitmap) {
        Intrinsics.checkNotNullParameter($this$asImageBitmap, "<this>");
        return new y1.c_2($this$asImageBitmap);
    }

    public static final Bitmap asAndroidBitmap(v_2 $this$asAndroidBitmap) {
        Intrinsics.checkNotNullParameter($this$asAndroidBitmap, "<this>");
        // Only y1.c_2 carries an android Bitmap. Any other v_2 implementation throws
        // UnsupportedOperationException.
        if ($this$asAndroidBitmap instanceof y1.c_2) {
            return ((y1.c_2) $this$asAndroidBitmap).b;
        }
        throw new UnsupportedOperationException("Unable to obtain android.graphics.Bitmap");
    }

    public static d_2 aspectRatio$default(d_2 d_2Var, float f, boolean z, int i) {
        // Bit 2 of the mask marks matchHeightConstraintsFirst as omitted, so it becomes false. The
        // ratio is always used as passed.
        if ((i & 2) != 0) {
            z = false;
        }
        return aspectRatio(d_2Var, f, z);
    }

    public static final d_2 aspectRatio(d_2 $this$aspectRatio, final float ratio, final boolean matchHeightConstraintsFirst) {
        Intrinsics.checkNotNullParameter($this$aspectRatio, "<this>");
        lk.l_2<t0_2, bk.d_2> inspectorInfo = InspectableValueKt.a;
        return $this$aspectRatio.G0(new AspectRatioModifier(ratio, matchHeightConstraintsFirst, inspectorInfo));
    }

    /**
     * Bounds of text[start, end). A text that is not Spanned takes the single-paint path below.
     */
    public static final Rect measureTextBounds(TextPaint paint, CharSequence text, int start, int end) {
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            // The search starts at start - 1 so that a span beginning exactly at start still
            // counts. If the first boundary is end, no span changes within the range, and the
            // range is measured once with the plain paint.
            if (spanned.nextSpanTransition(start - 1, end, MetricAffectingSpan.class) != end) {
                Rect result = new Rect();
                Rect tempRect = new Rect();
                TextPaint tmp = new TextPaint();
                // Each run between span boundaries is measured separately. Widths add up along
                // right, and left stays 0. For example, runs 10 px and 15 px wide give right = 25.
                while (start < end) {
                    int nextSpanTransition = spanned.nextSpanTransition(start, end, MetricAffectingSpan.class);
                    MetricAffectingSpan[] metricAffectingSpans = spanned.getSpans(start, nextSpanTransition, MetricAffectingSpan.class);
                    // Reset to the base paint for every run so one run's span state does not carry
                    // into the next.
                    tmp.set(paint);
                    for (MetricAffectingSpan span : metricAffectingSpans) {
                        // Zero-length spans are skipped and do not change the measuring paint.
                        if (spanned.getSpanStart(span) != spanned.getSpanEnd(span)) {
                            span.updateMeasureState(tmp);
                        }
                    }
                    // From API 29 the CharSequence is measured directly. Older levels measure its
                    // String form.
                    if (Build.VERSION.SDK_INT >= 29) {
                        g_2.a(tmp, text, start, nextSpanTransition, tempRect);
                    } else {
                        tmp.getTextBounds(text.toString(), start, nextSpanTransition, tempRect);
                    }
                    result.right += tempRect.width();
                    // result starts with top and bottom at 0, so the bounds always include the
                    // baseline.
                    result.top = Math.min(result.top, tempRect.top);
                    result.bottom = Math.max(result.bottom, tempRect.bottom);
                    start = nextSpanTransition;
                }
                return result;
            }
        }
        Rect result2 = new Rect();
        if (Build.VERSION.SDK_INT >= 29) {
            g_2.a(paint, text, start, end, result2);
        } else {
            paint.getTextBounds(text.toString(), start, end, result2);
        }
        return result2;
    }

    // Rectangle whose right edge slants inward, starting at 85% of the width.
    @Override
    public y_2 a(long size, LayoutDirection layoutDirection, f3.b_2 density) {
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        Intrinsics.checkNotNullParameter(density, "density");
        // One dp in pixels, used as the half-width of the small bevel at the bottom corner. For
        // example, a 200x100 size at density 2 gives a bevel of 2, so the path runs through (172,
        // 98) and then (168, 100).
        float bevelOffset = density.getDensity() * 1.0f;
        a0_2 outlinePath = a6.a_2.a();
        f_2 path = (f_2) outlinePath;
        path.a.moveTo(0.0f, 0.0f);
        path.a.lineTo(x1.f_2.e(size), 0.0f);
        path.a.lineTo((x1.f_2.e(size) * 0.85f) + bevelOffset, x1.f_2.c(size) - bevelOffset);
        path.a.lineTo((x1.f_2.e(size) * 0.85f) - bevelOffset, x1.f_2.c(size));
        path.a.lineTo(0.0f, x1.f_2.c(size));
        path.a.close();
        return new y_2.a_2(outlinePath);
    }


    /**
     * width and maxLines must be non-negative, else IllegalArgumentException. Spacing is fixed at
     * multiplier 1 and extra 0. Only the u2.a_2 branch receives fallbackLineSpacing; u2.b_2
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
        if (e4.a_2.a()) {
            return u2.a_2.a(text, paint, width, alignment, 1.0f, 0.0f, metrics, includePadding, fallbackLineSpacing, ellipsize, maxLines);
        }
        return u2.b_2.a(text, paint, width, alignment, 1.0f, 0.0f, metrics, includePadding, ellipsize, maxLines);
    }

     /**
      * A negative size throws. Zero gives an empty array.
      */
     public static final Object[] createObjectArray(int size) {
        if (size < 0) {
            throw new IllegalArgumentException("capacity must be non-negative.".toString());
        }
        return new Object[size];
    }

    public static final void checkParallelism(int parallelism) {
        // Zero and negative levels are rejected.
        if (parallelism < 1) {
            String message = f.StringConcat.concat("Expected positive parallelism level, but got ", parallelism);
            throw new IllegalArgumentException(message.toString());
        }
    }

    public static final Object[] resizeArray(Object[] $this$resizeArray, int newSize) {
        Intrinsics.checkNotNullParameter($this$resizeArray, "<this>");
        // Shorter sizes truncate and longer sizes pad with null. A negative newSize throws
        // NegativeArraySizeException.
        Object[] objArrCopyOf = Arrays.copyOf($this$resizeArray, newSize);
        Intrinsics.checkNotNullExpressionValue(objArrCopyOf, "copyOf(this, newSize)");
        return objArrCopyOf;
    }

     /**
      * Nulls out [start, end). It does nothing when start >= end, and indices outside the array
      * throw.
      */
     public static final void clearRange(Object[] $this$clearRange, int start, int end) {
        Intrinsics.checkNotNullParameter($this$clearRange, "<this>");
        for (int i = start; i < end; i++) {
            clearElement($this$clearRange, i);
        }
    }


     public static final void clearElement(Object[] $this$clearElement, int index) {
        Intrinsics.checkNotNullParameter($this$clearElement, "<this>");
        $this$clearElement[index] = null;
    }

    public static final Bitmap.Config toBitmapConfig(int config) {
        // Code 0 and any unmatched code fall back to ARGB_8888. This includes codes 3 and 4 below
        // API 26, where the RGBA_F16 and HARDWARE checks are skipped.
        Bitmap.Config safe_ESL = Bitmap.Config.ARGB_8888;
        if (!w_2.a(config, 0)) {
            if (w_2.a(config, 1)) {
                return Bitmap.Config.ALPHA_8;
            }
            if (w_2.a(config, 2)) {
                return Bitmap.Config.RGB_565;
            }
            if (Build.VERSION.SDK_INT >= 26 && w_2.a(config, 3)) {
                return Bitmap.Config.RGBA_F16;
            }
            if (Build.VERSION.SDK_INT >= 26 && w_2.a(config, 4)) {
                return Bitmap.Config.HARDWARE;
            }
        }
        return safe_ESL;
    }



}
