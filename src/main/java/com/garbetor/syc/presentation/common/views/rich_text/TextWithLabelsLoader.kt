package com.garbetor.syc.presentation.common.views.rich_text

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.richtext.InlineContentsState
import app.richtext.LabelStyle

/**
 * Measures each label once per cache key. Labels dropped from a non-empty list keep their stored
 * entries.
 */
internal suspend fun CoroutineScope.loadLabels(
    labels: List<LabelStyle>,
    labelStore: InlineContentsState,
    density: Density,
    fontResolver: FontFamily.Resolver,
    maxWidth: Float,
    placeholderVerticalAlign: PlaceholderVerticalAlign
) {
    // An empty label list clears the whole store. When both are empty, the loop below does no
    // work.
    if (labels.isEmpty() && labelStore.entries.isNotEmpty()) {
        labelStore.entries.clear()
        return
     }

    // For each label not yet cached, measure it and add an inline content entry.
    labels
        // Skip labels whose cache key is already stored.
        .filter { label -> labelStore.entries.none { it.first == label.toCacheKey() } }
        .forEach { label ->
            val paragraph = Paragraph(
                text = label.label,
                style = TextStyle(
                    fontSize = dimensions.textUnitOf(label.fontSize) * density.fontScale,
                    fontWeight = label.fontWeight,
                ),
                constraints = Constraints(),
                density = density,
                fontFamilyResolver = fontResolver,
            )
            // Horizontal padding added to the text width
            val paddingWidth = label.paddingText * 2 + label.paddingEnd + 1

            // Paragraph with multiple lines is not taken into account, but label should be one line.
            val textWidth = paragraph.getLineWidth(0) + density.density * (paddingWidth)
            // Placeholder width is given in sp as the padded pixel width divided by maxWidth. For
            // example, 200 px over a maxWidth of 400 gives 0.5.sp.
            val widthToSp = (textWidth / maxWidth).sp

            val textHeight = paragraph.getLineBottom(0) -
                    paragraph.getLineTop(0)
            // Adds 2 * density pixels before scaling. At density 2 that is 4 px.
            val heightToSp = (textHeight + 2 * density.density) / maxWidth
            val spHeight = heightToSp.sp

            val placeholder = Placeholder(
                width = widthToSp,
                height = spHeight,
                placeholderVerticalAlign = placeholderVerticalAlign,
            )
            // Only the store update switches to Main. Measuring stays in the caller's context.
            withContext(Dispatchers.Main) {
                labelStore.entries.add(
                    element = Pair(
                        label.toCacheKey(),
                        InlineTextContent(
                            placeholder = placeholder,
                            children = {
                                LabelView(label = label)
                            }
                        )
                    )
                )
            }
        }
}

/**
 * Measures the labels of a text into its inline contents (loadLabels): [scaledDensity] turns the
 * measured pixels into the sp the placeholders take, and the labels sit centred on the text line.
 * [labelSpacing] is the space in dp the caller keeps between labels; each label's own paddingEnd
 * gives it.
 */
internal suspend fun CoroutineScope.TextWithLabelsControllerLoad(
    labels: List<LabelStyle>,
    inlineContents: InlineContentsState,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver,
    scaledDensity: Float,
    @Suppress("UNUSED_PARAMETER") labelSpacing: Int,
) = loadLabels(
    labels,
    inlineContents,
    density,
    fontFamilyResolver,
    scaledDensity,
    PlaceholderVerticalAlign.TextCenter,
)
