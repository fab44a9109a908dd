package com.garbetor.syc.presentation;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class MainScreenViewModel extends ViewModel {
    public float toolbarOffset;
    public float bottomNavOffset;
    public Function0<Boolean> isVisible;
    public final MutableState<Float> toolbarHeight;
    public final MutableState<Float> bottomNavHeight;

    public MainScreenViewModel() {
        // Both heights start at 0, as do the offset fields.
        Float initial = 0.0F;
        toolbarHeight = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
        bottomNavHeight = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
    }
}
