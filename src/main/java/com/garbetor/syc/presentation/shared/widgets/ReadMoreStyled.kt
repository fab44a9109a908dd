package com.garbetor.syc.presentation.shared.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import readmore.ReadMoreTextStyle

/** [SYCReadMore] with its text drawn in [textStyle]. */
@Composable
fun SYCReadMore(
    text: String,
    textStyle: ReadMoreTextStyle,
    modifier: Modifier = Modifier,
    maxLines: Int = 3,
    onLinkClick: ((String) -> Unit)? = null,
    textAlign: TextAlign? = null,
) = SYCReadMore(
    text = text,
    modifier = modifier,
    maxLines = maxLines,
    style = textStyle.toTextStyle(),
    onLinkClick = onLinkClick,
    textAlign = textAlign,
)
