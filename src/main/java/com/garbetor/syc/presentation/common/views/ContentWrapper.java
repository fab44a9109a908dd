/*
 * Runs a composable lambda and then closes the composer structure its caller opened around it.
 */
package com.garbetor.syc.presentation.common.views;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper {

    public static void render(int changed, Function2 content, Composer composer) {
        // The lambda must run before the closes, and the caller must have opened two replaceable
        // groups, then a node, then two more groups, so that each end here matches an open.
        content.invoke(composer, changed);
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }
}
