/*
 * Keeps the landing page's composable lambdas as fields of one object, so each lambda is built
 * once and the same instance is reused on every recomposition. Most come in pairs: a ColumnScope
 * lambda draws the content, and a LazyItemScope lambda hands it to ItemBox, sometimes with padding
 * and, for the subscription item, the theme's surface colour. The showcase and offers items call
 * their section composables directly, without ItemBox. The plain () -> Unit fields hold the
 * monthly and yearly label boxes and two empty slots, and the music and devices lambdas are
 * ColumnScope content that no item here wraps.
 */
package com.garbetor.syc.presentation.landing_page

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.me.views.SubscriptionView

/** Shared, non-capturing composable contents used by the landing page. */
object `ComposableSingletons$LandingPageKt` {

    /**
     * The title fills the item's width, so TextAlign.Center centres the wrapped lines within the
     * full width and not just within the text's own bounds.
     */
    val titleContent: @Composable ColumnScope.() -> Unit = {
        Column {
            // The font family is read from the LocalSYFonts composition local while this text
            // composes, so the typeface follows whatever value is provided above the list.
            Text(
                text = stringResource(R.string.landing_page_title),
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF262626),
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = LocalSYFonts.current.fontFamily,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * The item supplies only the padding (40dp each side, 30dp above, 16dp below) and leaves the
     * layout to ItemBox.
     */
    val titleItem: @Composable LazyItemScope.() -> Unit = {
        ItemBox(
            Modifier.padding(start = 40.dp, top = 30.dp, end = 40.dp, bottom = 16.dp),
            content = titleContent
        )
    }

    /**
     * The content lambda is kept apart from its item lambda so ItemBox gets the same stable
     * content instance on every recomposition.
     */
    val introBoxContent: @Composable ColumnScope.() -> Unit = {
        IntroContent()
    }

    val introItem: @Composable LazyItemScope.() -> Unit = {
        ItemBox(content = introBoxContent)
    }

    val detailsBoxContent: @Composable ColumnScope.() -> Unit = {
        DetailsContent()
    }

    val detailsItem: @Composable LazyItemScope.() -> Unit = {
        ItemBox(
            Modifier.padding(start = 32.dp, end = 32.dp, bottom = 16.dp),
            content = detailsBoxContent
        )
    }

    /**
     * The second argument is the image's content description, which accessibility services read
     * out.
     */
    val dancingImageContent: @Composable ColumnScope.() -> Unit = {
        Image(painterResource(R.drawable.landing_page_dancing), "Dancing")
    }

    val dancingItem: @Composable LazyItemScope.() -> Unit = {
        ItemBox(content = dancingImageContent)
    }

    /**
     * This item does not use ItemBox, so any padding or background comes from ShowcaseSection
     * itself.
     */
    val showcaseItem: @Composable LazyItemScope.() -> Unit = {
        ShowcaseSection()
    }

    val offersItem: @Composable LazyItemScope.() -> Unit = {
        OffersSection()
    }

    val subscriptionContent: @Composable ColumnScope.() -> Unit = {
        SubscriptionView()
    }

    /**
     * The surface colour is read from MaterialTheme when the item composes, so it follows the
     * active theme. It is passed as ItemBox's second positional argument.
     */
    val subscriptionItem: @Composable LazyItemScope.() -> Unit = {
        ItemBox(
            Modifier.padding(horizontal = 32.dp, vertical = 40.dp),
            MaterialTheme.colors.surface,
            subscriptionContent
        )
    }

    /**
     * Like the dancing image, this has no size modifier, so the drawable is drawn at its intrinsic
     * size within the box.
     */
    val promoBannerContent: @Composable ColumnScope.() -> Unit = {
        Image(painterResource(R.drawable.landing_page_subs), "Promotion banner")
    }

    val promoBannerItem: @Composable LazyItemScope.() -> Unit = {
        ItemBox(
            Modifier.padding(horizontal = 32.dp, vertical = 40.dp),
            content = promoBannerContent
        )
    }

    /**
     * The text and style are the same as titleContent. Only the item padding around it differs.
     */
    val secondTitleContent: @Composable ColumnScope.() -> Unit = {
        Column {
            Text(
                text = stringResource(R.string.landing_page_title),
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF262626),
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = LocalSYFonts.current.fontFamily,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * The top padding is 16dp instead of the first title's 30dp. The side and bottom padding
     * match.
     */
    val secondTitleItem: @Composable LazyItemScope.() -> Unit = {
        ItemBox(
            Modifier.padding(start = 40.dp, top = 16.dp, end = 40.dp, bottom = 16.dp),
            content = secondTitleContent
        )
    }

    val secondIntroBoxContent: @Composable ColumnScope.() -> Unit = {
        IntroContent()
    }

    val secondIntroItem: @Composable LazyItemScope.() -> Unit = {
        ItemBox(content = secondIntroBoxContent)
    }

    val secondDetailsBoxContent: @Composable ColumnScope.() -> Unit = {
        DetailsContent()
    }

    val secondDetailsItem: @Composable LazyItemScope.() -> Unit = {
        ItemBox(
            Modifier.padding(start = 32.dp, end = 32.dp, bottom = 16.dp),
            content = secondDetailsBoxContent
        )
    }

    /**
     * The spacer is passed through ItemBox, so the gap is 16dp plus whatever spacing ItemBox adds.
     */
    val spacerContent: @Composable ColumnScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }

    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        ItemBox(content = spacerContent)
    }

    /**
     * Draws nothing, so it can fill a composable slot that must be given a lambda but should stay
     * empty.
     */
    val emptyContent: @Composable () -> Unit = {}

    /**
     * defaultMinSize comes before padding, so the 130dp minimum includes the 20dp side padding.
     * When the parent sets no minimum, the text gets at least 130 - 40 = 90dp, and a shorter label
     * is centred by contentAlignment.
     */
    val monthlyBoxContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .defaultMinSize(minWidth = 130.dp)
                .padding(horizontal = 20.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // The label is 14sp with no font family given, so it uses the default text style.
            Text(stringResource(R.string.landing_page_monthly_sub_box), fontSize = 14.sp)
        }
    }

    /**
     * An empty slot like emptyContent, kept as a separate instance.
     */
    val secondEmptyContent: @Composable () -> Unit = {}

    /**
     * Sized the same way as monthlyBoxContent, so the two labels start at the same 130dp minimum
     * width.
     */
    val yearlyBoxContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .defaultMinSize(minWidth = 130.dp)
                .padding(horizontal = 20.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(stringResource(R.string.landing_page_yearly_sub_box), fontSize = 14.sp)
        }
    }

    /**
     * One colour value serves both texts, so heading and subtitle stay the same shade.
     */
    val musicPromoContent: @Composable ColumnScope.() -> Unit = {
        val textColor = Color(0xFF3C3C3C)
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Before the heading there is 40dp of space, and between heading and subtitle 8dp.
            Spacer(Modifier.height(40.dp))
            Text(
                text = stringResource(R.string.landing_page_promo_take_part_in),
                modifier = Modifier.padding(horizontal = 20.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = textColor,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = LocalSYFonts.current.fontFamily
                )
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.landing_page_promo_enjoy_premium_art),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = textColor,
                    fontSize = 16.sp,
                    fontFamily = LocalSYFonts.current.fontFamily
                )
            )
            // fillMaxWidth stretches the image across the column, while the texts stay centred by
            // the column's horizontal alignment.
            Image(
                painterResource(R.drawable.landing_page_music1),
                "Music",
                Modifier.fillMaxWidth()
            )
        }
    }

    /**
     * Follows the same heading, subtitle and image layout as musicPromoContent, but with larger
     * gaps and a spacer after the image.
     */
    val devicesContent: @Composable ColumnScope.() -> Unit = {
        val textColor = Color(0xFF3C3C3C)
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The fixed gaps add up to 60 + 8 + 80 + 40 = 188dp, on top of the two texts and the
            // image.
            Spacer(Modifier.height(60.dp))
            Text(
                text = stringResource(R.string.landing_page_devices_box_title),
                modifier = Modifier.padding(horizontal = 20.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = textColor,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = LocalSYFonts.current.fontFamily
                )
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.landing_page_anytime_anywhere),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = textColor,
                    fontSize = 16.sp,
                    fontFamily = LocalSYFonts.current.fontFamily
                )
            )
            // The 80dp gap separates the subtitle from the devices image.
            Spacer(Modifier.height(80.dp))
            Image(painterResource(R.drawable.landing_page_devices), "Devices")
            // The trailing 40dp keeps the image off the bottom edge of this content.
            Spacer(Modifier.height(40.dp))
        }
    }
}
