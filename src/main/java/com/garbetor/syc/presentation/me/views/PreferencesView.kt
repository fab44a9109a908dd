/*
 * Builds the preferences screen in Compose: a scaffold with a top bar over a scrolling column of
 * option rows. Every row is drawn by PreferencesOptionsButton, which shows a switch for a Boolean
 * value and a text value with a chevron for anything else, and sends every tap to one onClick.
 * PreferencesView loads its view model once on entry and takes the language state from a
 * composition local. Tapping the language row opens a picker through the modal controller, and the
 * two toggle rows read model.uiState and hand changes back to the view model.
 */
package com.garbetor.syc.presentation.me.views

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.common.views.SYCSwitch
import com.garbetor.syc.presentation.me.preferences.PreferencesViewModel
import com.garbetor.syc.presentation.me.views.modal.SelectLanguageModal
import com.garbetor.syc.presentation.shared.LocalModalViewController
import com.garbetor.syc.presentation.shared.language.LocalLanguageViewModel
import kotlinx.coroutines.launch

/**
 * The runtime type of value picks the trailing content and the end padding. A Boolean gets 16dp
 * and a switch. A String such as "English" gets 12dp, then the text, an 8dp gap and a chevron.
 */
@Composable
fun PreferencesOptionsButton(label: String, value: Any, icon: @Composable () -> Unit, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(start = 16.dp, end = if (value is Boolean) 16.dp else 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label side all the width the trailing content leaves over, so the
        // switch or value keeps its natural size. A long label wraps to two lines and is then
        // ellipsized.
        Row(modifier = Modifier.padding(vertical = 16.dp).weight(1f), verticalAlignment = Alignment.CenterVertically) {
            icon()
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                label,
                fontSize = 15.sp,
                fontFamily = LocalSYFonts.current.regular,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        Spacer(modifier = Modifier.width(4.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (value is Boolean) {
                // The new checked value is ignored and onClick is called instead, so tapping the
                // switch and tapping the row do the same thing. The caller must work out the new
                // value itself.
                SYCSwitch(checked = value, onCheckedChange = { onClick() })
            } else {
                // Any non-Boolean value is shown through its toString().
                Text(
                    value.toString(),
                    color = LocalSYColors.current.secondaryText,
                    fontSize = 12.sp,
                    fontFamily = LocalSYFonts.current.regular
                )
                Spacer(modifier = Modifier.width(8.dp))
                Image(
                    painter = painterResource(R.drawable.chevron_right),
                    contentDescription = null,
                    modifier = Modifier.size(17.dp)
                )
            }
        }
    }
}

/**
 * The Scaffold content lambda ignores its padding parameter, hence the suppression. bottomPadding
 * is read as a dp count on each recomposition.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun PreferencesView(model: PreferencesViewModel = hiltViewModel(), onBack: () -> Unit, bottomPadding: MutableState<Float>) {
    // Keyed on Unit, load runs once when the view enters composition, not on each recomposition.
    LaunchedEffect(key1 = Unit) {
        model.load()
    }

    val controller = LocalModalViewController.current
    val languageModel = LocalLanguageViewModel.current
    // This scope is tied to the view and runs each controller.discard call below as a coroutine.
    val scope = rememberCoroutineScope()

    Scaffold (
        modifier = Modifier.fillMaxWidth().background(MaterialTheme.colors.surface).padding(bottom = bottomPadding.value.dp),
        topBar = {
            MeTopBarNavigation(stringResource(R.string.me_preference), false, true, {}, onBack)
        },
        content = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState()), Arrangement.Top, Alignment.Start) {
                Spacer(modifier = Modifier.height(8.dp))
                PreferencesOptionsButton(
                    stringResource(R.string.me_language),
                    languageModel.container.stateFlow.collectAsState().value.currentLocalization.displayName,
                    icon = {},
                    onClick = {
                        // Shows the language picker; choosing or dismissing closes the modal again
                        controller.show {
                            // The modal collects the language state inside its own content, so its
                            // current selection follows the latest localization.
                            SelectLanguageModal(
                                languageModel.container.stateFlow.collectAsState().value.currentLocalization,
                                { localization ->
                                    languageModel.setLocalization(localization)
                                    // The new localization is set before closing is launched, so a
                                    // pick takes effect in the same click. The second lambda only
                                    // closes the modal.
                                    scope.launch { controller.discard() }
                                },
                                { scope.launch { controller.discard() } }
                            )
                        }
                    },
                )

                // onClick passes the negation of the current state, so a true value calls
                // setBackgroundVideosEnabled(false).
                PreferencesOptionsButton(
                    stringResource(R.string.pref_enable_background_videos),
                    value = model.uiState.value.backgroundVideosEnabled,
                    icon = {},
                    onClick = { model.setBackgroundVideosEnabled(!model.uiState.value.backgroundVideosEnabled) }
                )

                // Unlike the row above, this one passes no value and leaves the flip to
                // toggleAutoPlayRelatedVideos.
                PreferencesOptionsButton(
                    stringResource(R.string.auto_play_related_videos),
                    model.uiState.value.autoPlayRelatedVideos,
                    icon = {},
                    onClick = { model.toggleAutoPlayRelatedVideos() },
                )
            }
        }


    )
}
