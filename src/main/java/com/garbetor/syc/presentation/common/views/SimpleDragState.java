/*
 * Three positions for a draggable panel: maximized, opened or closed.
 */
package com.garbetor.syc.presentation.common.views;

public enum SimpleDragState {
    Maximized, Opened, Closed
}
