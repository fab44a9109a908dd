/*
 * Package-private names for the three slots of a tab row.
 */
package com.garbetor.syc.presentation.common.views;

enum TabSlots {
    Tabs, Divider, Indicator
}
