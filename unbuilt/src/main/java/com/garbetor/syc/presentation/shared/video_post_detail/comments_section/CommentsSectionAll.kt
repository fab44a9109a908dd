package com.garbetor.syc.presentation.shared.video_post_detail.comments_section

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.CommentItemPlaceholder

/**
 * Every lazy item draws the same padded placeholder. Scope and index are ignored, so the item
 * count sets the row count.
 */
val itemsContent =
    @Composable { _: LazyItemScope, _: Int -> CommentItemPlaceholder(Modifier.padding(horizontal = 16.dp)) }
