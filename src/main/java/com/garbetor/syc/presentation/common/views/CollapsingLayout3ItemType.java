/*
 * Three roles an item can take in the collapsing layout.
 */
package com.garbetor.syc.presentation.common.views;

public enum CollapsingLayout3ItemType {
    CollapsableItem, StickyItem, MainContent
}
