/*
 * Shows a quick-checkout modal for one video item next to the user's current cart. When it first
 * enters composition it asks CartViewModel to add the item. It then reads the view model's state
 * flow to drive the cart rows, the estimated total, the loading placeholders and whether buy-now
 * is enabled. Checkout starts in one of two ways: buying only this item, or checking out the whole
 * cart. Removing a row also goes through the view model, and the list redraws when the new state
 * arrives.
 */
package com.garbetor.syc.presentation.home.views.modal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.garbetor.syc.R
import com.garbetor.syc.presentation.auth.login.Separator
import com.garbetor.syc.presentation.cart.CartViewModel
import com.garbetor.syc.presentation.cart.views.CartItemView
import com.garbetor.syc.presentation.common.theme.LocalSYColors as LocalColors
import com.garbetor.syc.presentation.common.theme.LocalSYTypography as LocalTypography
import com.garbetor.syc.presentation.common.views.SYCTextButton
import com.garbetor.syc.utils.noRippleClickable as clickableNoRipple
import com.skydoves.landscapist.glide.GlideImage
import java.text.DecimalFormat
import app.model.VideoItem

@Composable
fun ModalQuickCheckout(
  videoItem: VideoItem,
  cartViewModel: CartViewModel,
  showBackIcon: Boolean,
  onBackClick: () -> Unit = {}
) {
  // collectAsState subscribes to the view model's state flow, and each new value recomposes this
  // function, so every cart-driven element below reads from this one snapshot.
  val cartState by cartViewModel.state.collectAsState()

  // Keyed on Unit, this runs once each time the modal enters composition, not on recomposition; if
  // a different videoItem is passed while the modal is shown, that item is not added.
  LaunchedEffect(Unit) {
    cartViewModel.addItem(videoItem.id)
  }

  Column(
    verticalArrangement = Arrangement.Top,
  ) {
    Box(
      modifier = Modifier
        .padding(horizontal = 8.dp)
        .fillMaxWidth()
        .height(50.dp)
    ) {
      // The icon is drawn only when showBackIcon is true; the title is centered in the Box either
      // way, so the heading does not shift.
      if (showBackIcon) {
        Icon(
          modifier = Modifier
            .size(32.dp)
            .align(Alignment.CenterStart)
            .clickableNoRipple(onClick = onBackClick),
          imageVector = Icons.Filled.ChevronLeft,
          contentDescription = null
        )
      }
      Text(
        text = stringResource(R.string.cart_quick_checkout),
        modifier = Modifier.align(Alignment.Center),
        style = LocalTypography.current.secondary,
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal
      )
    }
    // fillMaxHeight(0.9f) limits the list to 90% of the height the parent gives it.
    LazyColumn(
      modifier = Modifier.padding(horizontal = 16.dp)
        .fillMaxHeight(0.9f)
    ) {
      // The poster, buy-now button and separator form a single lazy item, so they scroll away
      // together with the cart below.
      item {
        Spacer(modifier = Modifier.height(16.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
          // Both the poster and the details column use weight(1f), so they split the row width
          // equally.
          GlideImage(
            imageModel = videoItem.hdPosterUrl,
            modifier = Modifier
              .weight(1f)
              .height(200.dp)
              .clip(RoundedCornerShape(8.dp)))
          Spacer(modifier = Modifier.height(18.dp))
          Column(modifier = Modifier.weight(1f).padding(horizontal = 8.dp)) {
            Text(
              text = videoItem.title,
              fontSize = 15.sp,
              style = LocalTypography.current.secondary
            )
            Spacer(modifier = Modifier.height(18.dp))
            // The price is interpolated exactly as stored after a literal dollar sign, without the
            // two-decimal format used for the cart total.
            Text(
              text = "\$${videoItem.price}",
              fontSize = 15.sp,
              style = LocalTypography.current.secondary
            )
          }
        }

        Spacer(modifier = Modifier.height(18.dp))
        // Passing videoItem asks for checkout of this item alone; the button is disabled while
        // loadingStripeUrl is true, so it cannot be tapped again during that load.
        SYCTextButton(
          onClick = {
            cartViewModel.checkout(videoItem)
          },
          modifier = Modifier.fillMaxWidth(),
          text = stringResource(R.string.cart_buy_this_item_now),
          filled = true,
          enabled = !cartState.loadingStripeUrl,
          backgroundColor = LocalColors.current.primary,
          textColor = Color.White
        )
        Spacer(modifier = Modifier.height(24.dp))

        Separator(text = stringResource(R.string.or), color = Color.Black, lineColor = LocalColors.current.divider)
        Spacer(modifier = Modifier.height(24.dp))
      }
      item {
        Text(
          text = stringResource(R.string.cart_shopping_cart),
          style = LocalTypography.current.primary,
          fontSize = 20.sp
        )
        Spacer(modifier = Modifier.height(16.dp))
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.SpaceBetween
        ) {
          // Only a size above 1 picks the plural string, so an empty cart and a one-item cart both
          // use the single form; for 3 items, cart_estimated_total is formatted with 3.
          Text(
            text = stringResource(if (cartState.cartItems.size > 1) R.string.cart_estimated_total else R.string.cart_estimated_total_single, cartState.cartItems.size),
            style = LocalTypography.current.secondary,
            fontSize = 15.sp,
            modifier = Modifier.placeholder(
              visible = cartState.loadingCartItems,
              highlight = PlaceholderHighlight.shimmer()
            )
          )
          // "0.00" keeps two decimals, with half-even rounding.
          // So 12.50 gives "12.50", 3.456 gives "3.46", and an empty cart gives "0.00". The replace
          // turns a locale's comma decimal separator into a dot. The pattern has no grouping, so
          // no other comma can appear.
          Text(
            text = "$${
              DecimalFormat("0.00")
                .format(cartState.cartItems.map { it.price }.sum())
                .replace(',', '.')
            }",
            style = LocalTypography.current.primary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.placeholder(
              visible = cartState.loadingCartItems,
              highlight = PlaceholderHighlight.shimmer()
            )
          )
        }

        Spacer(modifier = Modifier.height(24.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
          // Calling checkout with no argument checks out the whole cart rather than one item.
          SYCTextButton(
            onClick = {
              cartViewModel.checkout()
            },
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.cart_checkout),
            filled = false
          )
        }
        Spacer(modifier = Modifier.height(16.dp))
      }
      // Each cart item gets one CartItemView, keyed by position; onRemove sends that item's id to
      // the view model, and the row disappears only when the state emits the shorter list.
      items(cartState.cartItems) { cartItem ->
        CartItemView(
          item = cartItem,
          onRemove = {
            cartViewModel.removeItem(cartItem.id)
          },
          onItemClick = {
          },
        )
      }
      // While cart items load, a spinner is added after any rows already shown, and the total
      // texts above show a shimmer placeholder at the same time.
      if (cartState.loadingCartItems) {
        item {
          Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
          ) {
            CircularProgressIndicator(
              color = LocalColors.current.primary
            )
          }
        }
      }
    }
  }

}
