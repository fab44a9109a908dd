/*
 * Three choices for when content is rendered relative to visibility.
 */
package com.garbetor.syc.presentation.common.views;

public enum ContentRenderMode {
    Always, DoNotRenderUntilTheFirstVisible, OnlyRenderWhenVisible
}
