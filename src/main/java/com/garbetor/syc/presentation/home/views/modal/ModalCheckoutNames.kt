package com.garbetor.syc.presentation.home.views.modal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.model.VideoItem
import com.garbetor.syc.presentation.cart.CartViewModel
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.utils.noRippleClickable

// The names the checkout modals (ModalCheckout, ModalQuickCheckout, ModalPreviewCheckout) call.

/** The checkout's first page: the video with buy ([onProceed]) and preview ([onLongPreview]). */
@Composable
internal fun PreviewCheckout(item: VideoItem, onProceed: () -> Unit, onLongPreview: () -> Unit) =
    ModalPreviewCheckout(videoItem = item, onBuy = onProceed, onPreview = onLongPreview)

/** The modal frame; [onDismiss] runs when it is closed from outside. */
@Composable
internal fun BaseModal(onDismiss: () -> Unit, content: @Composable () -> Unit) =
    com.garbetor.syc.presentation.common.views.modal.BaseModal(onExit = onDismiss, content = content)

/** A full button in [backgroundColor] (isPrimary) or an outlined one. */
@Composable
internal fun SYCTextButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    isPrimary: Boolean,
    backgroundColor: Color,
    textColor: Color,
    fontWeight: FontWeight,
) = com.garbetor.syc.presentation.common.views.SYCTextButton(
    modifier = modifier,
    text = text,
    onClick = onClick,
    selected = isPrimary,
    selectedColor = backgroundColor,
    textColor = textColor,
    borderColor = backgroundColor,
    fontWeight = fontWeight,
)

/** A button filled in [backgroundColor] ([filled]) or outlined in the app's colour. */
@Composable
internal fun SYCTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    filled: Boolean,
    enabled: Boolean = true,
    backgroundColor: Color = LocalSYColors.current.primary,
    textColor: Color = if (filled) Color.White else LocalSYColors.current.primary,
) = com.garbetor.syc.presentation.common.views.SYCTextButton(
    modifier = modifier,
    text = text,
    onClick = onClick,
    enabled = enabled,
    selected = filled,
    selectedColor = backgroundColor,
    textColor = textColor,
    borderColor = if (filled) backgroundColor else LocalSYColors.current.primary,
)

/** Click without a ripple, as the quick checkout's back icon takes it. */
internal fun Modifier.clickableNoRipple(onClick: () -> Unit): Modifier =
    noRippleClickable(onClickLabel = null, role = null, onClick = onClick)

/** A text in the font family [style] (the app's typography holds font families). */
@Composable
internal fun Text(
    text: String,
    modifier: Modifier = Modifier,
    style: androidx.compose.ui.text.font.FontFamily,
    fontSize: androidx.compose.ui.unit.TextUnit = androidx.compose.ui.unit.TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
) = androidx.compose.material.Text(text = text, modifier = modifier, fontSize = fontSize, fontWeight = fontWeight, fontFamily = style)
