/*
 * Renders the localized premium mark as a compact badge in two looks: a theme-coloured one with
 * two rounded opposite corners and uppercased text, or a translucent black BadgeShape with the
 * text as written. Both apply the fixed height first, then the caller's modifier, then the
 * background and padding, so the background fills the padded area. The text size is divided by the
 * system font scale so the label keeps a constant visible size.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYTheme
import com.garbetor.syc.utils.localizedString as localizedStringResource
import java.util.Locale
import shapes.BadgeShape

/**
 * Бадж «премиум»: текст в верхнем регистре по текущей локали на фоне цвета темы.
 */
@Composable
fun PremiumText(
    modifier: Modifier = Modifier, horizontalPadding: Float = 4f, fontSize: TextUnit = 12.sp, height: Float = 20f, verticalPadding: Float = 6f
) {
    val locale = Locale.getDefault()
    // uppercase uses the default locale, so its case rules apply; in a Turkish locale "i" becomes
    // a dotted "İ".
    val text = localizedStringResource(R.string.video_premium_mark).uppercase(locale)

    Box(
        modifier = Modifier
            .height(height.dp)
            .then(modifier)
            .background(
                color = LocalSYTheme.current.premiumBackground,
                shape = RoundedCornerShape(topStart = horizontalPadding.dp, bottomEnd = horizontalPadding.dp),
            )
            .padding(horizontal = verticalPadding.dp),
        contentAlignment = Alignment.Center
    ) {
        // Размер шрифта не зависит от системного масштаба шрифта
        val fontScale = LocalConfiguration.current.fontScale
        Text(
            text = text,
            color = Color.White,
            fontSize = fontSize / fontScale,
            fontWeight = FontWeight(400),
        )
    }
}

@Composable
fun PremiumTextAlt(
    modifier: Modifier = Modifier, fontSize: TextUnit = 12.sp, height: Float = 20f, verticalPadding: Float = 6f
) {
    val text = localizedStringResource(R.string.video_premium_mark)

    Box(
        modifier = Modifier
            .height(height.dp)
            .then(modifier)
            .background(
                color = Color.Black.copy(alpha = 0.4f),
                shape = BadgeShape(),
            )
            .padding(horizontal = verticalPadding.dp)
            .padding(end = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // Размер шрифта не зависит от системного масштаба шрифта
        val fontScale = LocalConfiguration.current.fontScale
        Text(
            text = text,
            color = Color.White,
            fontSize = fontSize / fontScale,
            fontWeight = FontWeight(400),
        )
    }
}
