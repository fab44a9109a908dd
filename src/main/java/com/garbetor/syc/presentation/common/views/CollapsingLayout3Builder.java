package com.garbetor.syc.presentation.common.views;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * Each item is added with a key and composable content. This interface has no method for main
 * content.
 */
public interface CollapsingLayout3Builder {
    void addCollapsableItem(String key, Function2<? super Composer, ? super Integer, Unit> content);

    void addStickyItem(String key, Function2<? super Composer, ? super Integer, Unit> content);
}
