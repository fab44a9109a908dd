/*
 * Choices for when a read-more button appears: when needed, always, never.
 */
package com.garbetor.syc.presentation.common.views.rich_text.rich_text_with_read_more2;

public enum MoreButtonMode {

    ShowIfNeeded,

    AlwaysShow,

    Disabled
}
