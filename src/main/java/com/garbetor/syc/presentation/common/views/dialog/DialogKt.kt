/*
 * Draws dialog content in Compose: a rounded container, a confirm dialog with one or two buttons,
 * and a message dialog with a single OK button. Both dialogs wrap their content in BaseDialog and
 * show nothing on their own; the caller decides when they appear and reacts through the onConfirm
 * and onCancel callbacks. Titles and button labels arrive as string resource ids. Message text may
 * arrive as an id or a plain string, and each dialog resolves that choice differently. The message
 * dialog renders its body through SYCReadMore so that links in the text can be opened.
 */
package com.garbetor.syc.presentation.common.views.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.shared.widgets.SYCReadMore
import fonts.titleFontFamily
import markdown.TextStyleConfig

/**
 * Clip is applied before background, so the primary color fills only the medium rounded shape. The
 * Box has no size of its own and wraps its content, so the width comes from the caller's content;
 * both dialogs below fix it at 300dp.
 */
@Composable
fun BaseDialog(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colors.primary)
    ) { content() }
}

/**
 * title, messageId, buttonText and cancelText are string resource ids. A null buttonText falls
 * back to R.string.OK and a null cancelText to R.string.cancel. When dismissible is false, the
 * cancel button is removed rather than disabled, so onCancel is never called from this dialog.
 */
@Composable
fun ConfirmDialog(
    title: Int? = null,
    messageId: Int? = null,
    message: String? = null,
    buttonText: Int? = null,
    cancelText: Int? = null,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    dismissible: Boolean = true
) {
    BaseDialog {
        Column(
            modifier = Modifier
                .width(300.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier.padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With no title id, the title section and its padding are left out entirely.
                if (title != null) {
                    Column(
                        modifier = Modifier.padding(8.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(title),
                            color = Color.Black,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = titleFontFamily,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // A blank message counts as absent here. For example, "  " with a null messageId
                // draws no body section. MessageDialog's check, by contrast, accepts any non-null
                // message.
                if (messageId != null || !message.isNullOrBlank()) {
                    Column(
                        modifier = Modifier.padding(8.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The resource message wins over the plain text one
                        val text = if (messageId != null) stringResource(messageId) else message ?: ""
                        Text(
                            text = text,
                            color = Color.Black,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = LocalSYFonts.current.body,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Each button cell has weight 0.5f, and Row divides space by each weight's
                    // share of the total. With both cells shown, 0.5/1.0 gives each half the
                    // width; with only the confirm cell, 0.5/0.5 gives it the full width.
                    if (dismissible) {
                        // The clickable is on the Box, so the whole cell is the tap target, not
                        // only the label.
                        Box(
                            modifier = Modifier
                                .weight(0.5f)
                                .border(0.1.dp, Color(0x22000000))
                                .clickable(onClick = onCancel)
                        ) {
                            Text(
                                text = stringResource(cancelText ?: R.string.cancel),
                                modifier = Modifier
                                    .padding(vertical = 16.dp)
                                    .align(Alignment.Center),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Light,
                                fontFamily = LocalSYFonts.current.heading,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                    // The confirm label is always green, whatever the theme, while the cancel
                    // label uses the default text color.
                    Box(modifier = Modifier
                        .weight(0.5f)
                        .border(0.1.dp, Color(0x22000000))
                        .clickable { onConfirm() }) {
                        Text(
                            text = stringResource(buttonText ?: R.string.OK),
                            modifier = Modifier
                                .padding(vertical = 16.dp)
                                .align(Alignment.Center),
                            color = Color.Green,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Light,
                            fontFamily = LocalSYFonts.current.heading,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

/**
 * The dialog has one action: onConfirm runs both for the OK footer and after a link in the body is
 * opened.
 */
@Composable
fun MessageDialog(
    title: Int? = null,
    message: String? = null,
    messageId: Int? = null,
    onConfirm: () -> Unit
) {
    BaseDialog {
        Column(
            modifier = Modifier
                .width(300.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 24dp padding wraps the title and body only, so the OK footer below spans the
            // dialog's full 300dp width.
            Column(
                modifier = Modifier.padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (title != null) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The title here is 15sp in the body font, while ConfirmDialog draws its
                        // title at 20sp in titleFontFamily.
                        Text(
                            text = stringResource(title),
                            color = Color.Black,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = LocalSYFonts.current.body,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // The spacer is always added, even when neither a title nor a body is present.
                Spacer(modifier = Modifier.height(8.dp))
                // The body is dropped only when both messageId and message are null.
                if (messageId != null || message != null) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // CompositionLocal values can be read only during composition, so the
                        // handler is captured here for use inside onLinkClick, which runs later on
                        // a tap.
                        val uriHandler = LocalUriHandler.current
                        // The plain message wins over the resource here, the opposite of
                        // ConfirmDialog. Passing message alone is enough to render body text.
                        SYCReadMore(
                            text = message ?: stringResource(messageId!!),
                            maxLines = Int.MAX_VALUE,
                            style = TextStyle(
                                color = LocalSYColors.current.text,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = LocalSYFonts.current.body
                            ),
                            onLinkClick = {
                                // Links without a scheme are opened over https
                                val url =
                                    if (!it.lowercase().trim().startsWith("http")) {
                                        "https://$it"
                                    } else {
                                        it
                                    }
                                uriHandler.openUri(url)
                                onConfirm()
                            },
                            textStyleConfig = TextStyleConfig(linkStyle =
                                TextStyle(
                                    color = LocalSYColors.current.link,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 16.sp
                                ).toSpanStyle()
                            ),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            // The clickable covers the whole footer column, divider included, so a tap anywhere
            // below the body confirms. The dialog offers no cancel path; closing it otherwise is
            // left to the caller.
            Column(
                modifier = Modifier
                    .clickable { onConfirm() },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Divider(
                    color = Color(0x22000000),
                    thickness = 1.dp
                )
                Column(
                    modifier = Modifier.padding(12.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    // The footer label is always R.string.OK; no parameter changes it.
                    Text(
                        text = stringResource(R.string.OK),
                        color = Color.Green,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Light,
                        fontFamily = LocalSYFonts.current.heading
                    )
                }
            }
        }
    }
}
