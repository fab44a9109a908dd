package com.garbetor.syc.presentation;

import androidx.compose.runtime.b_2;
import androidx.lifecycle.ViewModel;

import i1.f0_2;

import app.functions.a_2;

public final class MainScreenViewModel extends ViewModel {
    public float toolbarOffset;
    public float bottomNavOffset;
    public a_2<Boolean> isVisible;
    public final f0_2<Float> toolbarHeight;
    public final f0_2<Float> bottomNavHeight;

    public MainScreenViewModel() {
        // Both heights start at 0, as do the offset fields.
        Float initial = 0.0F;
        toolbarHeight = b_2.j(initial, null, 2, null);
        bottomNavHeight = b_2.j(initial, null, 2, null);
    }
}
