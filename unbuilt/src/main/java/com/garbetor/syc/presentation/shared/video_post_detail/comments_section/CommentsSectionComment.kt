package com.garbetor.syc.presentation.shared.video_post_detail.comments_section

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.CommentItemPlaceholder

/**
 * Shows two identical placeholder rows while the animation runs. The wider start inset sets them
 * in from their parent. The visibility scope is unused.
 */
val animatedContent =
    @Composable { _: AnimatedVisibilityScope ->
        CommentItemPlaceholder(Modifier.padding(start = 32.dp, end = 24.dp))
        CommentItemPlaceholder(Modifier.padding(start = 32.dp, end = 24.dp))
    }
