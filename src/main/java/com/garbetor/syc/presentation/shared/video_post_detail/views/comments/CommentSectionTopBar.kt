package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Top bar of the comments panel: the title (or navigation content such as a back button) at the
 * start and the trailing (action) content, such as a close button, at the end.
 */
@Composable
fun CommentSectionTopBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    navigationContent: @Composable () -> Unit = {},
    trailing: @Composable () -> Unit = {},
    actionContent: @Composable () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 16.dp)
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        title()
        navigationContent()
        Spacer(Modifier.weight(1f))
        trailing()
        actionContent()
    }
}
