package com.garbetor.syc.presentation.cart.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The cart's filled buttons (discover, checkout), in [backgroundColor], with a spinner while [isLoading]. */
@Composable
internal fun SYCTextButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    backgroundColor: Color,
    textColor: Color,
    isLoading: Boolean = false,
) = com.garbetor.syc.presentation.common.views.SYCTextButton(
    modifier = modifier,
    text = text,
    onClick = onClick,
    enabled = enabled,
    selected = true,
    selectedColor = backgroundColor,
    textColor = textColor,
    borderColor = backgroundColor,
    loading = isLoading,
)

/** The cart screen under the name the cart tab passes its bottom offset by. */
@Composable
fun CartScreen(
    cartViewModel: com.garbetor.syc.presentation.cart.CartViewModel,
    navController: androidx.navigation.NavHostController,
    videoPostDetailViewModel: com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel,
    toolbarOffset: androidx.compose.runtime.MutableState<Float>,
    landingPageViewModel: com.garbetor.syc.presentation.landing_page.LandingPageViewModel,
) = CartScreen(
    cartViewModel = cartViewModel,
    navController = navController,
    videoPostDetailViewModel = videoPostDetailViewModel,
    bottomPadding = toolbarOffset,
    landingPageViewModel = landingPageViewModel,
)
