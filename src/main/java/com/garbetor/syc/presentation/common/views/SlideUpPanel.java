package com.garbetor.syc.presentation.common.views;

import java.util.Map;

import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SlideUpPanel extends SlideUpPanelController<SimpleDragState> {
    public final float collapsedHeight;
    public final boolean dismissable;
    public final Function0<Unit> onDismiss;

    // Set bits of defaultsMask replace the matching arguments with their default values.
    public SlideUpPanel(float openHeightRatio, float maximizedHeightRatio, Dp defaultPosition, SimpleDragState defaultState, Function2 positionalThreshold, Function3 onStateChanged, Function1 velocityThreshold, boolean dismissable, Function0 onDismiss, String key, int defaultsMask) {
        // Mask bits: 1 sets the open height to 100, 2 sets the maximized ratio to 8, 8 starts
        // Closed, 0x20 and 0x40 null the callbacks, 0x80 makes it dismissable, and 0x200 nulls the
        // key. For example, mask 0x81 gives collapsedHeight 100 with dismissable true.
        super((defaultsMask & 8) != 0 ? SimpleDragState.Closed : defaultState,
                new SimpleSlideUpPanelController$1(null, (defaultsMask & 1) != 0 ? 100 : openHeightRatio, (defaultsMask & 2) != 0 ? 8 : maximizedHeightRatio),
                null,
                (defaultsMask & 0x20) != 0 ? null : onStateChanged,
                (defaultsMask & 0x40) != 0 ? null : velocityThreshold,
                (defaultsMask & 0x200) != 0 ? null : key);
        this.collapsedHeight = (defaultsMask & 1) != 0 ? 100 : openHeightRatio;
        this.dismissable = (defaultsMask & 0x80) != 0 ? true : dismissable;
        this.onDismiss = null;
    }

    @Override
    public boolean updateAnchors(float heightPx, Map<Float, ? extends SimpleDragState> anchors) {
        // Returns false only when both the current and the previous value are Closed.
        Object currentValue = this.dragState.getCurrentValue();
        SimpleDragState closed = SimpleDragState.Closed;
        return currentValue != closed || this.dragState.getPrevious().value != closed;
    }
}
