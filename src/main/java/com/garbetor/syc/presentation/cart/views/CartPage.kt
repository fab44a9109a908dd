/*
 * Renders the shopping cart screen. CartScreen collects the cart view model's state, asks it to
 * fetch the cart, and hosts a nested animated navigation graph whose start route "cart" shows
 * either an empty-cart prompt or the item list with a checkout bar pinned at the bottom.
 * CartContent lists the items in a LazyColumn and ends with one fixed trailing item. CheckoutBar
 * shows the item count and the formatted subtotal. State flows down from CartViewModel into these
 * composables, and user actions go back up through callbacks to removeItem, checkout and
 * goToDiscoverPage.
 */
package com.garbetor.syc.presentation.cart.views

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.garbetor.syc.R
import app.model.VideoItem
import com.garbetor.syc.presentation.defineAppRoutes as addSharedDestinations
import com.garbetor.syc.presentation.cart.CartViewModel
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.common.views.SYCTextButton
import com.garbetor.syc.presentation.landing_page.LandingPageViewModel
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import fonts.bodyFontFamily
import java.text.DecimalFormat
import kotlinx.coroutines.launch

@OptIn(ExperimentalAnimationApi::class)
@SuppressLint("StateFlowValueCalledInComposition", "UnusedMaterialScaffoldPaddingParameter")
@Composable
fun CartScreen(
    cartViewModel: CartViewModel,
    navController: NavHostController,
    videoPostDetailViewModel: VideoPostDetailViewModel,
    bottomPadding: MutableState<Float>,
    landingPageViewModel: LandingPageViewModel
) {
    // collectAsState triggers a recomposition on each new state, and every branch below reads from
    // this one snapshot.
    val state by cartViewModel.state.collectAsState()
    val coroutineScope = rememberCoroutineScope()

    // Keyed on cartViewModel, the effect runs once when it enters composition and runs again only
    // if a different view model instance is passed in. It is cancelled when CartScreen leaves
    // composition.
    LaunchedEffect(cartViewModel) {
        // The fetch runs in a child coroutine of the effect's scope, so cancelling the effect also
        // cancels the fetch.
        launch {
            cartViewModel.fetchCart()
        }
    }

    // The !! throws if no ViewModelStoreOwner is provided in the composition. The owner is handed
    // to the shared destinations so their view models can be scoped to it.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current!!

    // navController drives this nested host, so a destination pushed from the cart stacks above it
    // and back navigation returns to "cart".
    AnimatedNavHost(
        navController = navController,
        startDestination = "cart"
    ) {
        // Registers the app-wide routes from defineAppRoutes, imported under this alias, inside
        // this graph. They share landingPageViewModel and the caller's bottomPadding state.
        addSharedDestinations(
            navController,
            viewModelStoreOwner,
            landingPageViewModel,
            bottomPadding = bottomPadding
        )

        composable(route = "cart") {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = CartPageComposables.cartAppBarComposable,
                content = {
                    AnimatedContent(
                        targetState = state.cartItems.isEmpty(),
                    ) {
                        // true means the cart has no items and shows the empty prompt. false shows
                        // the list and checkout bar.
                        when (it) {
                            true -> {
                                Box(
                                    modifier = Modifier.fillMaxSize()
                                ) {
                                    Column(
                                        modifier = Modifier.align(Alignment.Center),
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // The logo is drawn at 40% opacity.
                                        Image(
                                            modifier = Modifier.size(128.dp),
                                            painter = painterResource(id = R.drawable.syc_logo_part_1),
                                            contentDescription = null,
                                            alpha = 0.4f
                                        )

                                        Spacer(modifier = Modifier.height(16.dp))

                                        Text(
                                            text = stringResource(id = R.string.cart_shopping_cart_empty),
                                            fontSize = 16.sp,
                                            fontFamily = LocalSYFonts.current.primary
                                        )

                                        Spacer(modifier = Modifier.height(32.dp))

                                        // The button takes 60% of the column's available width.
                                        // Navigation to the discover page is left to the view
                                        // model.
                                        SYCTextButton(
                                            modifier = Modifier
                                                .fillMaxWidth(0.6f),
                                            text = stringResource(id = R.string.cart_discover_title)
                                                .uppercase(),
                                            onClick = {
                                                cartViewModel.goToDiscoverPage()
                                            },
                                            enabled = true,
                                            backgroundColor = LocalSYColors.current.secondary,
                                            textColor = Color.White
                                        )
                                    }
                                }
                            }

                            false -> {
                                Box(
                                    modifier = Modifier.fillMaxSize()
                                ) {
                                    // loadingStripeUrl is passed through from state. A removal is
                                    // reported to the view model by item id through the bound
                                    // reference removeItem.
                                    CartContent(
                                        loadingStripeUrl = state.loadingStripeUrl,
                                        orderItems = state.cartItems,
                                        onItemClick = {

                                        },
                                        onRemoveItem = cartViewModel::removeItem,
                                        modifier = Modifier
                                            .align(Alignment.TopCenter)
                                            .padding(vertical = 4.dp)
                                    )

                                    // Aligned to the bottom of the same Box, this surface draws
                                    // over the end of the list instead of taking space below it.
                                    // The elevation casts a shadow over the rows behind it.
                                    Surface(
                                        modifier = Modifier.align(Alignment.BottomCenter),
                                        elevation = 24.dp
                                    ) {
                                        Column {
                                            // The subtotal is the plain sum of item prices, for
                                            // example prices 1.5 and 2.25 give 3.75. The count is
                                            // the list size, duplicates included.
                                            CheckoutBar(
                                                count = state.cartItems.size,
                                                subTotal = state.cartItems.map { it.price }.sum(),
                                                isLoading = state.loadingStripeUrl,
                                                onCheckout = cartViewModel::checkout
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            )
        }
    }
}

/**
 * Lays out one CartItemView per VideoItem in list order, followed by the shared trailing item. The
 * caller's modifier is applied before the fill, background and horizontal padding.
 */
@Composable
fun CartContent(
    loadingStripeUrl: Boolean,
    orderItems: List<VideoItem>,
    onRemoveItem: (id: String) -> Unit,
    onItemClick: (VideoItem) -> Unit,
    modifier: Modifier
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.primary_background))
            .padding(horizontal = 16.dp),
    ) {
        // No key is supplied, so rows are identified by their position in orderItems.
        items(
            items = orderItems,
        ) { orderItem ->
            CartItemView(
                videoItem = orderItem,
                onRemoveItem = onRemoveItem,
                onItemClick = onItemClick
            )
        }

        // Appended after all item rows, and present even when orderItems is empty.
        item(content = CartPageComposables.cartPageItemComposable)
    }
}

/**
 * Shows the count and subtotal in one row and a full-width checkout button beneath it. isLoading
 * only affects the button.
 */
@Composable
fun CheckoutBar(
    count: Int,
    subTotal: Float,
    isLoading: Boolean = false,
    onCheckout: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is chained after the translucent background and the 50dp padding, so
    // it applies inside that padding.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.background.copy(alpha = 0.95f))
            .padding(horizontal = 50.dp)
            .then(modifier),
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The count is passed as the format argument to either string.
            Text(
                text = stringResource(
                    id = if (count > 1) {
                        R.string.cart_estimated_total
                    } else {
                        R.string.cart_estimated_total_single
                    },
                    count
                ),
                maxLines = 1,
                style = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = bodyFontFamily
                )
            )

            // The weighted spacer takes the leftover row width, which pushes the price text to the
            // far end.
            Spacer(modifier = Modifier.weight(1f))

            // DecimalFormat follows the default locale, so a comma decimal separator is swapped
            // for a dot. For example, 3.75 becomes "3,75" and then "$3.75", and 3 becomes "$3.00".
            // The pattern has no grouping separator, so 1234.5 shows as "$1234.50".
            Text(
                text = "$".plus(DecimalFormat("0.00").format(subTotal).replace(',', '.')),
                maxLines = 1,
                style = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = LocalSYFonts.current.secondary
                )
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
        ) {
            // The button is always enabled. While isLoading is true it shows its loading state,
            // and each tap calls onCheckout directly.
            SYCTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.cart_checkout),
                onClick = onCheckout,
                enabled = true,
                backgroundColor = LocalSYColors.current.primary,
                textColor = Color.White,
                isLoading = isLoading
            )
        }
    }
}
