/*
 * Shows the album's description in a bottom sheet with a header row (title and close button), a
 * divider and a scrollable body. The text comes from the view model's uiState, which is Compose
 * state, so the sheet recomposes when a reload replaces the album. Dismissing the sheet and
 * tapping the close button both call the controller's non-suspending discard.
 */
package com.garbetor.syc.presentation.audio.album_detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.common.views.circleIconButton
import com.garbetor.syc.presentation.common.views.GJWRichTextView
import com.garbetor.syc.presentation.common.views.modal.BottomSheet
import com.garbetor.syc.utils.horizontalPadding
import com.garbetor.syc.utils.localizedString

class AlbumDescriptionSheet(private val model: AlbumDetailViewModel) {
    @Composable
    fun Content() {
        val controller = model.modalViewController

        // Both the sheet's own close callback and the header button go through discardNonSuspend,
        // so every way of closing ends the same way.
        BottomSheet(onClose = { controller.discardNonSuspend() }) {
            Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 8.dp)) {
                Row(Modifier.fillMaxWidth().horizontalPadding(16.dp), verticalAlignment = Alignment.CenterVertically){
                    Text(localizedString(R.string.description), fontSize = 20.sp, fontFamily = LocalSYFonts.current.primary, modifier = Modifier.padding(start = 16.dp).weight(1f))
                    circleIconButton(R.drawable.icon_xmark, iconSize = 18.dp, modifier = Modifier.padding(end = 4.dp), onClick = { controller.discardNonSuspend() })
                }
                Divider(Modifier.fillMaxWidth().horizontalPadding(16.dp), color = LocalSYColors.current.divider.copy(alpha = 0.7f))
                // weight(1f) gives the body the height left after the header and divider.
                // verticalScroll lets text longer than that height scroll instead of being cut
                // off.
                Column(Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState())) {
                    Spacer(Modifier.height(10.dp))
                    GJWRichTextView(
                        text = model.uiState.album.desc ?: "",
                        fontSize = 15.sp,
                        color = LocalSYColors.current.text.copy(alpha = 0.6f),
                    )
                    Spacer(Modifier.height(10.dp))
                }
            }
        }
    }
}
