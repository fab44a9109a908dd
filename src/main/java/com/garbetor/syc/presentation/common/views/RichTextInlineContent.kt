package com.garbetor.syc.presentation.common.views

/** Inline contents (id to content) placed before a rich text. */
typealias RichTextInlineContent = PrefixInlineContents
