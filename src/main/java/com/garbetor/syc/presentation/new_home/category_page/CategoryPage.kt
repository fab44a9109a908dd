/*
 * Lays out a category screen as a column: a header row with a back button, the category image and
 * the title, then a box that fills the remaining height with the category's video list. Header
 * data and list state both come from the view model's categoryController. A Shadow is drawn over
 * the list whenever that list has been scrolled.
 */
package com.garbetor.syc.presentation.new_home.category_page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors as LocalColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts as LocalFonts
import com.garbetor.syc.presentation.common.views.circleIconButton
import com.garbetor.syc.presentation.common.views.circleImage
import com.garbetor.syc.presentation.common.views.Shadow
import com.garbetor.syc.utils.rememberLazyListScrolledState

@Composable
fun CategoryPage(
    viewModel: CategoryPageViewModel,
    onBack: () -> Unit,
    bottomPadding: MutableState<Float>,
) {

    val categoryWrapper = viewModel.categoryController.getUiState()

    val category = categoryWrapper.category

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalColors.current.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 4.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            circleIconButton(
                icon = R.drawable.icon_back,
                onClick = onBack
            )
            Spacer(modifier = Modifier.width(4.dp))
            // A null imageUrl or title falls back to an empty string, so the header row still lays
            // out when the category has none.
            circleImage(
                imageUrl = category.imageUrl ?: "",
                size = 35,
                borderColor = LocalColors.current.border
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Weight 1 gives the title all the width left after the button, the image and the
            // spacers, so a long title wraps to two lines and then ends in an ellipsis instead of
            // pushing the other items.
            Text(
                text = category.title ?: "",
                modifier = Modifier.weight(1.toFloat()),
                fontSize = 18.sp,
                fontFamily = LocalFonts.current.heading,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        // Weight 1 in the Column gives this box all the height below the header row, which bounds
        // the list placed inside it.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.fillMaxWidth().weight(1.toFloat())
        ) {
            CategoryView(
                controller = viewModel.categoryController,
                bottomPadding = bottomPadding
            )
            // The Shadow is drawn after CategoryView in the same Box, so it sits on top of the
            // list at the top-start corner, and it shows only while the scrolled state remembered
            // from the controller's list state is true.
            if (viewModel.categoryController.listState.rememberLazyListScrolledState().value) {
                Shadow()
            }
        }
    }

}
