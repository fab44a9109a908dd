/*
 * Two display modes for a playlist: plain viewing or editing.
 */
package com.garbetor.syc.presentation.shared.playlist;

public enum DisplayMode {
    None,
    Edit
}
