/*
 * Two states for a switch: enabled or disabled.
 */
package com.garbetor.syc.presentation.common.views;

public enum SYCSwitchState {
    ENABLED,
    DISABLED
}
