package com.garbetor.syc.presentation;

import android.graphics.Paint;
import android.graphics.RectF;
import java.util.Arrays;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPaint;

/**
 * Robolectric's legacy Paint gives a text run one pixel a character, but leaves the characters' own advances at
 * zero and has no cursor moves, so a tap's place in a text maps to its start or end. This gives each character its
 * pixel, as the run has it, and moves the cursor a character at a time, so that a tap on a link inside a text finds
 * the link (a screen test names it in its @Config shadows).
 */
@Implements(Paint.class)
public class TextAdvancesShadow extends ShadowPaint {
    @Implementation
    protected static float nGetRunCharacterAdvance(long paint, char[] text, int start, int end, int contextStart,
            int contextEnd, boolean isRtl, int offset, float[] advances, int advancesIndex, RectF drawBounds) {
        if (advances != null) Arrays.fill(advances, advancesIndex, advancesIndex + end - start, 1f);
        return offset - start;
    }

    @Implementation
    protected static float nGetRunCharacterAdvance(long paint, char[] text, int start, int end, int contextStart,
            int contextEnd, boolean isRtl, int offset, float[] advances, int advancesIndex, RectF drawBounds,
            Paint.RunInfo runInfo) {
        return nGetRunCharacterAdvance(paint, text, start, end, contextStart, contextEnd, isRtl, offset, advances,
                advancesIndex, drawBounds);
    }

    @Implementation
    protected int nGetTextRunCursor(long paint, char[] text, int contextStart, int contextLength, int dir,
            int offset, int cursorOpt) {
        return cursor(contextStart, contextStart + contextLength, offset, cursorOpt);
    }

    @Implementation
    protected int nGetTextRunCursor(long paint, String text, int contextStart, int contextEnd, int dir, int offset,
            int cursorOpt) {
        return cursor(contextStart, contextEnd, offset, cursorOpt);
    }

    private static int cursor(int start, int end, int offset, int cursorOpt) {
        switch (cursorOpt) {
            case Paint.CURSOR_AFTER: return Math.min(offset + 1, end);
            case Paint.CURSOR_BEFORE: return Math.max(offset - 1, start);
            default: return offset;
        }
    }
}
