package com.garbetor.syc.presentation;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import androidx.navigation.NavHostController;

public final class MainScreenViewModel extends ViewModel {
    // The two offsets are the states below (getters and setters at the end), so that writing
    // them moves the bottom bar and the content padding.
    public Function0<Boolean> isVisible;
    public final MutableState<Float> toolbarHeight;
    public final MutableState<Float> bottomNavHeight;
    /** The bottom bar's offset in pixels (SYCScaffold's bottomBarOffset); the players slide the bar out. */
    public final MutableState<Float> bottomBarOffset;
    /** The padding kept under the tab content (SYCScaffold's contentBottomPadding). */
    public final MutableState<Float> contentBottomPadding;
    /** Screen height over scale and the content height, as the sheet last laid out. */
    public float screenHeightRatio;
    public float contentHeight;
    /** The current tab's nested controller, while MainScreenView is composed; null otherwise. */
    public Function0<NavHostController> currentNavControllerProvider;
    /** True when the current tab shows its root; null while MainScreenView is not composed. */
    public Function0<Boolean> isAtRootOfCurrentTab;

    public MainScreenViewModel() {
        // Both heights start at 0, as do the offset fields.
        Float initial = 0.0F;
        toolbarHeight = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
        bottomNavHeight = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
        bottomBarOffset = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
        contentBottomPadding = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
    }

    public float getToolbarOffset() {
        return contentBottomPadding.getValue();
    }

    public void setToolbarOffset(float value) {
        contentBottomPadding.setValue(value);
    }

    public float getBottomNavOffset() {
        return bottomBarOffset.getValue();
    }

    public void setBottomNavOffset(float value) {
        bottomBarOffset.setValue(value);
    }
}
