/*
 * Builds a Compose developer-options screen that shows the view model's settings as tappable rows
 * and changes them through view-model calls or by writing a new state value. Each row is an Item,
 * with a Line between rows. A tap either calls a view-model method directly or puts a dialog
 * lambda into the shared dialog state; every choice in a dialog acts and then clears that state
 * through dismissDialog. When the screen enters composition it points viewModel.onDone at
 * onSignOut and calls load once. A long press on the Header title flips isProdEnvAvailable, which
 * decides whether the environment dialog lists Prod.
 */
package unnamed

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.views.dialog.rememberDialogState
import com.garbetor.syc.presentation.obdatix.ObdaTixViewModel
import com.garbetor.syc.utils.LogLevel
import app.config.EnvironmentConfig
import obdatix.copy

@Composable
fun ObdaTixView(
    viewModel: ObdaTixViewModel,
    onBack: () -> Unit,
    onSignOut: () -> Unit,
) {
    // Holds the composable lambda of the open dialog. Tapping a row sets it, and dismissDialog
    // sets it back to null.
    val dialog = rememberDialogState()

    // The outer remember keeps one lambda instance across recompositions. That instance is shared
    // by every dialog's onDismissRequest and by each choice after it acts.
    val dismissDialog = remember { { dialog.value = null } }

    // Keyed on Unit, so the body runs once on entering composition, not on recomposition.
    // viewModel.onDone keeps the onSignOut captured then, even if a later recomposition passes
    // another one. The empty onDispose undoes nothing on leaving.
    DisposableEffect(Unit) {
        viewModel.onDone = onSignOut
        viewModel.load()
        onDispose { }
    }

    // The column scrolls vertically when the rows are taller than the screen.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The long press writes a new state value with isProdEnvAvailable inverted. The back tap
        // just forwards to onBack.
        Header(
            onBack = { onBack() },
            onLongClick = {
                viewModel.state.value = viewModel.state.value.copy(
                    isProdEnvAvailable = !viewModel.state.value.isProdEnvAvailable,
                )
            },
        )
        Spacer(modifier = Modifier.height(16.dp))
        // This is the row's display text only; a null URL shows as empty, and the dialog below
        // edits the full value.
        var customEndPointUrl = viewModel.state.value.customEndPointUrl ?: ""
        // Longer URLs are cut to their last 20 characters behind "...". For example, a
        // 30-character URL shows as 23 characters, and one of 20 or fewer is shown unchanged.
        if (customEndPointUrl.length > 20) customEndPointUrl = "..." + customEndPointUrl.substring(customEndPointUrl.length - 20)
        Item("Env", viewModel.getEnvironmentName(viewModel.state.value.currentConfig), onClick = {
            dialog.value = {
                AlertDialog(
                    onDismissRequest = dismissDialog,
                    confirmButton = {},
                    modifier = Modifier,
                    title = { Text(text = "Env") },
                    text = {
                        Column {
                            // Prod is hidden while isProdEnvAvailable is false; the header long
                            // press flips this flag.
                            if (viewModel.state.value.isProdEnvAvailable) {
                                Item("Prod", "", {
                                    viewModel.changeEnvironment(EnvironmentConfig.ProdEnvironment.INSTANCE)
                                    dismissDialog()
                                })
                            }
                            Item("Alpha", "", {
                                viewModel.changeEnvironment(EnvironmentConfig.AlphaEnvironment.INSTANCE)
                                dismissDialog()
                            })
                            Item("Stag", "", {
                                viewModel.changeEnvironment(EnvironmentConfig.StagingEnvironment.INSTANCE)
                                dismissDialog()
                            })
                            Item("Uat", "", {
                                viewModel.changeEnvironment(EnvironmentConfig.UatEnvironment.INSTANCE)
                                dismissDialog()
                            })
                            Item("Dev", "", {
                                viewModel.changeEnvironment(EnvironmentConfig.DevEnvironment.INSTANCE)
                                dismissDialog()
                            })
                            // Passes null instead of an environment. The label shows the name
                            // getEnvironmentName gives for the Prod environment.
                            Item("Default (" + viewModel.getEnvironmentName(EnvironmentConfig.ProdEnvironment.INSTANCE) + ")", "", {
                                viewModel.changeEnvironment(null)
                                dismissDialog()
                            })
                        }
                    },
                )
            }
        })
        Line()
        // Every keystroke in the field is written straight into state.customEndPointUrl. OK then
        // calls applyCustomEndPoint, which takes no argument. Dismissing without OK leaves the
        // edited text in state without that call.
        Item("Custom EndPoint", customEndPointUrl, onClick = {
            dialog.value = {
                AlertDialog(
                    onDismissRequest = dismissDialog,
                    confirmButton = {
                        Button(onClick = {
                            viewModel.applyCustomEndPoint()
                            dismissDialog()
                        }) {
                            Text(text = "OK")
                        }
                    },
                    text = {
                        Column {
                            TextField(
                                value = viewModel.state.value.customEndPointUrl ?: "",
                                onValueChange = {
                                    viewModel.state.value = viewModel.state.value.copy(customEndPointUrl = it)
                                },
                                maxLines = 10,
                            )
                            // Fills the field with the Dev environment's baseApiUrls joined by
                            // commas. For example, a list of two URLs becomes one string with a
                            // comma between them.
                            Button(onClick = {
                                viewModel.state.value = viewModel.state.value.copy(
                                    customEndPointUrl = EnvironmentConfig.DevEnvironment.INSTANCE.baseApiUrls.joinToString(","),
                                )
                            }) {
                                Text(text = "Dev")
                            }
                        }
                    },
                )
            }
        })
        Line()
        // Works like the environment dialog: each choice calls changeLogLevel and closes. The
        // Default row passes null, and its label uses the name logLevelToString gives for Info.
        Item("Log level", viewModel.logLevelToString(viewModel.state.value.currentLogLevel), onClick = {
            dialog.value = {
                AlertDialog(
                    onDismissRequest = dismissDialog,
                    confirmButton = {},
                    modifier = Modifier,
                    title = { Text(text = "Log level") },
                    text = {
                        Column {
                            Item("None", "", {
                                viewModel.changeLogLevel(LogLevel.None)
                                dismissDialog()
                            })
                            Item("Error", "", {
                                viewModel.changeLogLevel(LogLevel.Error)
                                dismissDialog()
                            })
                            Item("Warning", "", {
                                viewModel.changeLogLevel(LogLevel.Warning)
                                dismissDialog()
                            })
                            Item("Info", "", {
                                viewModel.changeLogLevel(LogLevel.Info)
                                dismissDialog()
                            })
                            Item("Debug", "", {
                                viewModel.changeLogLevel(LogLevel.Debug)
                                dismissDialog()
                            })
                            Item("Verbose", "", {
                                viewModel.changeLogLevel(LogLevel.Verbose)
                                dismissDialog()
                            })
                            Item("Default (" + viewModel.logLevelToString(LogLevel.Info) + ")", "", {
                                viewModel.changeLogLevel(null)
                                dismissDialog()
                            })
                        }
                    },
                )
            }
        })
        Line()

        // The On/Off text is read from state. The tap only calls the toggle, so the text changes
        // once state changes.
        Item("Enable Floating Video Player", if (viewModel.state.value.isFloatingVideoPlayerEnabled) "On" else "Off", {
            viewModel.toggleFloatingVideoPlayerEnabled()
        })
        Line()
        Item("Enable DRM", if (viewModel.state.value.isDRMEnabled) "On" else "Off", {
            viewModel.toggleDRM()
        })
        Line()

        // The value is stored in milliseconds and shown in whole minutes: divided by 1000 and by
        // 60, then truncated by toInt. For example, 90000 ms gives 1.5, which is shown as "1mins".
        Item(
            "VideoPlayerPromoBanner closing expire (minutes)",
            (viewModel.state.value.videoPlayerPromoClosingExpire.toFloat() / 1000 / 60).toInt().toString() + "mins",
            onClick = {
                dialog.value = {
                    val expireText = remember {
                        // Remembered inside the dialog lambda, so the starting text is computed
                        // when the dialog is composed. The typed text is not written to state
                        // until OK.
                        mutableStateOf(
                            (viewModel.state.value.videoPlayerPromoClosingExpire.toFloat() / 1000 / 60).toInt().toString(),
                        )
                    }
                    AlertDialog(
                        onDismissRequest = dismissDialog,
                        confirmButton = {
                            // Stores the typed minutes when OK is pressed; values that are no number are ignored
                            Button(onClick = {
                                try {
                                    // Turns the typed minutes back into milliseconds. For example,
                                    // "2.5" becomes 2.5 × 1000 × 60 = 150000. The dialog closes
                                    // whether or not parsing succeeded.
                                    viewModel.updateVideoPlayerPromoClosingExpire((expireText.value.toFloat() * 1000 * 60).toLong())
                                } catch (e: Exception) {
                                }
                                dismissDialog()
                            }) {
                                Text(text = "OK")
                            }
                        },
                        modifier = Modifier,
                        title = { Text(text = "VideoPlayerPromoBanner closing expire (minutes)") },
                        text = {
                            Box(modifier = Modifier.height(100.dp), contentAlignment = Alignment.Center) {
                                TextField(value = expireText.value, onValueChange = { expireText.value = it })
                            }
                        },
                    )
                }
            },
        )
        Line()
        // Maps the stored code to a label: 2 gives "Force Update", 1 gives "Normal Update", and
        // any other value leaves the row's value blank.
        var showAppUpdateDialogText = ""
        when (viewModel.state.value.showAppUpdateDialog) {
            2 -> showAppUpdateDialogText = "Force Update"
            1 -> showAppUpdateDialogText = "Normal Update"
            else -> {}
        }
        Item("Show app update dialog",
            showAppUpdateDialogText,
            {
                // The tap goes straight to the view model; this screen only reads the resulting
                // code through the when above.
                viewModel.toggleShowAppUpdateDialog()
            },
        )
        Line()
        // Same On/Off pattern as the other toggle rows, with the text taken from
        // useLocalPlaylistAPIs.
        Item("Use Local playlist APIs", if (viewModel.state.value.useLocalPlaylistAPIs) "On" else "Off", {
            viewModel.toggleUseLocalPlaylistAPIs()
        })
        Line()
    }
}

/**
 * The back icon reacts to a plain tap. The title's combinedClickable has an empty onClick and no
 * indication, so only a long press on it does anything, and without a ripple.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Header(
    onBack: () -> Unit,
    onLongClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(8.dp, 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_back),
            contentDescription = "Back",
            modifier = Modifier
                .size(20.dp)
                .clickable(onClick = { onBack() }),
        )
        // fillMaxWidth lets the title take the rest of the row, so TextAlign.Center centres it in
        // that space rather than on the whole screen.
        Text(
            text = "Developer Options",
            modifier = Modifier.fillMaxWidth().combinedClickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onLongClick = onLongClick,
                onClick = {},
            ),
            textAlign = TextAlign.Center,
            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
        )
    }
}

/**
 * The whole row is clickable. The title takes the remaining width through weight(1f), while the
 * value and a faint play icon sit at the end. Title and value are each capped at three lines.
 */
@Composable
fun Item(
    title: String,
    value: String,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp, 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = title, modifier = Modifier.fillMaxWidth().weight(1f), maxLines = 3)
            Spacer(modifier = Modifier.width(4.dp))
            Text(text = value, maxLines = 3, style = TextStyle(fontWeight = FontWeight.Bold))
            Spacer(modifier = Modifier.width(4.dp))
            // The platform play icon is tinted at 20% black and has an empty contentDescription,
            // so it carries no label of its own.
            Icon(
                painter = painterResource(android.R.drawable.ic_media_play),
                contentDescription = "",
                modifier = Modifier.size(20.dp),
                tint = Color.Black.copy(alpha = .2f),
            )
        }
    }
}

/**
 * Draws a 1 dp divider with 8 dp of space above and below it, from the outer Box's padding.
 */
@SuppressLint("ComposableNaming")
@Composable
fun Line() {
    Box(modifier = Modifier.padding(0.dp, 8.dp)) {
        // Padding comes after height and before background, so the grey is drawn inside the
        // padding. This leaves the line inset 8 dp from each side.
        Spacer(
            modifier = Modifier.fillMaxWidth().height(1.dp).padding(horizontal = 8.dp)
                .background(Color.Black.copy(alpha = .2f)),
        )
    }
}
