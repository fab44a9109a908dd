/*
 * Builds a tappable promotional banner in four size variants that each open an external website in
 * the app's current locale. GJWBannerView wraps its content in a full-width clickable box. Each
 * variant arranges the same shared pieces (Logo, Message, SecondaryMessage and VisitButton) on top
 * of the bannerBackground modifier. Both the whole-banner tap and the button go through
 * openWebsite, which builds the address from the locale tag that ChannelApi reports and fires a
 * VIEW intent.
 */
package com.garbetor.syc.presentation.home.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import localization.LocaleHelper as ChannelApi
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYTheme
import com.garbetor.syc.presentation.common.views.SimpleHtmlText
import com.garbetor.syc.utils.customClickable
import app.format.AppLogger

@Composable
fun GJWBannerView() {
    val context = LocalContext.current

    // Runs on every recomposition of this composable, so each verbose log entry marks one
    // recomposition.
    AppLogger.logVerbose("Recomposition","HomeView.GJWBannerView")

    BoxWithConstraints(modifier = Modifier
        .fillMaxWidth()
        .customClickable {
            // The context is read from the composition here because openWebsite needs it to start
            // an activity. VisitButton inside the banner has its own handler that does the same
            // thing.
            openWebsite(context)
        }) {
        GJWBannerContent()
    }
}


@Composable
fun VisitButton(modifier: Modifier = Modifier) {
    val context = LocalContext.current

    // The caller's modifier is chained after the fixed height, minimum width, background, padding
    // and click handler. A caller can add to these, but cannot remove them.
    Box(
        modifier = Modifier
            .height(35.dp)
            .widthIn(min = 120.dp)
            .background(Color(0xFF233559), RoundedCornerShape(20.dp))
            .padding(horizontal = 16.dp)
            .clickable { openWebsite(context = context) }
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = R.string.gjw_banner_btn_visit),
            color = Color.White
        )
    }
}

@Composable
fun Message(modifier: Modifier = Modifier, multiLines: Boolean = false) {
    // Picks the single-line or multi-line string resource. The locale is re-read on each
    // composition, so the font size follows the current language.
    Text(
        text = stringResource(
            id = if (multiLines) R.string.gjw_banner_msg_multi_lines else R.string.gjw_banner_msg
        ),
        modifier = modifier,
        color = Color(0xFF233559),
        // Chinese text is shown one size larger
        fontSize = if (ChannelApi.getLocale(context = LocalContext.current).language.startsWith("zh")) 20.sp else 18.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        fontFamily = LocalSYTheme.current.fontFamily
    )
}

@Composable
fun SecondaryMessage(modifier: Modifier = Modifier, fontSize: TextUnit = 13.sp, maxLines: Int = 3) {
    // The secondary text is HTML, so it is rendered through SimpleHtmlText rather than Text.
    // maxLines caps its length in the narrower layouts.
    SimpleHtmlText(
        html = stringResource(id = R.string.gjw_banner_secondary_msg),
        modifier = modifier,
        maxLines = maxLines,
        fontSize = fontSize,
        fontWeight = FontWeight.Normal,
        fontFamily = LocalSYTheme.current.fontFamily,
        color = Color(0xFF233559),
    )
}

@Composable
fun ExtraLargeBanner() {
    // One value drives three sizes: the corner radius passed to bannerBackground (200dp), the
    // horizontal padding (200 × 0.7 = 140dp) and the logo width (200dp).
    val height = 200f

    Row(
        modifier = Modifier
            .bannerBackground(height)
            .padding(horizontal = (height * .7f).dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Logo(height)

        Column {
            Message()
            // A zero-height spacer, so Message and SecondaryMessage sit flush against each other.
            Spacer(modifier = Modifier.height(height = 0.dp))
            SecondaryMessage(fontSize = 18.5.sp, maxLines = 5)
            Spacer(modifier = Modifier.height(4.dp))
            VisitButton()
        }
    }
}

@Composable
fun LargeBanner() {
    val height = 200f
    // The logo is 200 × 0.85 = 170dp wide. The text column gets at least 200 × 1.75 = 350dp.
    val logoSize = height * 0.85f
    val widthSize = height * 1.75f

    val modifier = Modifier
        .bannerBackground(height)
        .padding(horizontal = 70.dp, vertical = 16.dp)

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Logo(logoSize)
        // The weighted spacer takes all leftover row width, which pushes the text column to the
        // right edge.
        Spacer(modifier = Modifier.weight(1f))

        Column(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .widthIn(min = widthSize.dp)
        ) {
            Message(multiLines = false)
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight makes the secondary text fill whatever width the button and the 16dp gap
                // leave over.
                Box(modifier = Modifier.weight(1f)) {
                    SecondaryMessage(maxLines = 5)
                }

                Spacer(modifier = Modifier.width(16.dp))
                VisitButton(modifier = Modifier.widthIn(min = 80.dp))
            }
        }
    }
}

@Composable
fun MediumBanner() {
    val height = 200f
    val modifier = Modifier
        .bannerBackground(cornerRadius = 30f)
        .padding(horizontal = 16.dp, vertical = 16.dp)

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Equal weighted spacers on both sides center the logo-and-text group horizontally.
        Spacer(modifier = Modifier.weight(1f))
        // Logo width is 200 × 0.65 = 130dp.
        Logo(height = height * .65f)
        Spacer(modifier = Modifier.width(16.dp))

        Column(
            modifier = Modifier.width(IntrinsicSize.Max),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Message()
            Spacer(modifier = Modifier.height(6.dp))
            SecondaryMessage()
            Spacer(modifier = Modifier.height(12.dp))
            VisitButton(modifier = Modifier.fillMaxWidth())
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}

@Composable
fun SmallBanner() {
    val height = 300f
    val modifier = Modifier
        .fillMaxWidth()
        .bannerBackground(cornerRadius = 30f)
        .padding(horizontal = 20.dp, vertical = 16.dp)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Logo width is 300 × 0.5 = 150dp. The logo is stacked above the text because this
            // variant has no row.
            Logo(height = height * .5f)
            Spacer(modifier = Modifier.height(8.dp))
            Message(multiLines = true)
            Spacer(modifier = Modifier.height(6.dp))

            Column(
                modifier = Modifier.height(IntrinsicSize.Max),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SecondaryMessage()
                Spacer(modifier = Modifier.height(12.dp))
                VisitButton(modifier = Modifier.fillMaxWidth())
            }
        }
    }
}

@Composable
fun Logo(height: Float = 150f, modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(id = R.drawable.logo_gjw),
        contentDescription = "Ganjing World",
        modifier = Modifier.width(height.dp).then(modifier)
    )
}

fun openWebsite(context: Context) {
    // The tag decides the path segment. For example, a zh-TW tag becomes "/zh-TW", while en-US
    // becomes an empty segment, leaving only the trailing slash.
    val languageCode = ChannelApi.getLocale(context = context).tag
    // The default locale opens the site root
    val language = if (languageCode == "en-US") "" else languageCode
    val url = "https://www.ganjingworld.com/$language"

    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(url)
    }
    // Hands the address to whichever app handles VIEW intents for web links.
    context.startActivity(intent)
}

// Rounded border with a vertical gradient fading to transparent white
fun Modifier.bannerBackground(cornerRadius: Float): Modifier {
    // The same translucent blue is used for the border and as the gradient's start color, so the
    // outline blends into the top of the fill.
    val gradientBorderColor = Color(0xFFC5EAFF).copy(alpha = 0.80f)
    return this
        .padding(horizontal = 16.dp)
        .fillMaxWidth()
        .border(1.dp, gradientBorderColor, RoundedCornerShape(cornerRadius.dp))
        .background(
            brush = Brush.linearGradient(
                colors = listOf(gradientBorderColor, Color(0xFFFFFF)),
                start = Offset.Zero,
                end = Offset(0f, Float.POSITIVE_INFINITY)
            ),
            shape = RoundedCornerShape(cornerRadius.dp)
        )
}
