package com.garbetor.syc.presentation.common.views;

import kotlin.jvm.functions.Function2;

public final class ContentWrapper {

    /**
     * Content runs first. The composer calls after it must keep this order and count.
     */
    public static void render(int changed, Function2 content, i1.e_2 composer) {
        content.invoke(composer, changed);
        composer.K();
        composer.K();
        composer.L();
        composer.K();
        composer.K();
    }
}
