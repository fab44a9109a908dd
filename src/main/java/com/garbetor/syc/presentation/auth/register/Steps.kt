/*
 * Shows a multi-step sign-up flow: a header with a close or back button and a step counter, above
 * the step whose position matches the view model's current step index. Steps move forward and back
 * only through the view model, whose state is collected here so that the header and the visible
 * step follow it. System back leaves registration on the first step and otherwise goes one step
 * back.
 */
package com.garbetor.syc.presentation.auth.register

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import com.garbetor.syc.R
import com.garbetor.syc.presentation.auth.AuthViewModel
import com.garbetor.syc.presentation.auth.exitRegistration
import com.garbetor.syc.presentation.auth.stateFlow
import com.garbetor.syc.presentation.common.theme.LocalSYFonts as LocalFonts
import com.garbetor.syc.presentation.common.views.BackHandler

@Composable
fun Steps(
    list: List<@Composable (
        onNext: () -> Unit, onPrevious: () -> Unit, onSignInInstead: () -> Unit, authViewModel: ViewModel
    ) -> Unit>,
    index: Int, onSignInInstead: () -> Unit, authViewModel: AuthViewModel, onBack: (() -> Unit)? = null
) {
    // collectAsState recomposes this screen each time the flow emits, so stepIndex always reflects
    // the latest step.
    val state by authViewModel.stateFlow.collectAsState()
    val stepIndex = state.signUpStepsCurIdx
    val focusManager = LocalFocusManager.current
    // System back still moves one step back on steps past 2, where the header shows no button.
    BackHandler(true) {
        if (stepIndex == 0) {
            // Forcing the clear drops focus even if the focused element would keep it.
            focusManager.clearFocus(true)
            authViewModel.exitRegistration(false)
            onBack?.invoke()
        } else authViewModel.previousStep()
    }
    Column(
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
        ) {
            // Index 0 shows a close button, 1 and 2 show a back arrow, and 3 or above show
            // nothing.
            if (stepIndex == 0) {
                IconButton(
                    onClick = { authViewModel.exitRegistration(false); onBack?.invoke() },
                    modifier = Modifier.align(Alignment.CenterStart)

                ) {
                    Icon(Icons.Default.Close, null)
                }
            } else if (stepIndex > 2) {
                // No back button on the later steps
            } else {
                IconButton(
                    onClick = { authViewModel.previousStep() },
                    modifier = Modifier.align(Alignment.CenterStart)

                ) {
                    Icon(Icons.Default.KeyboardArrowLeft, null)
                }
            }
            // The counter starts from one: stepIndex 0 with four steps passes 1 and 4 to the
            // format string.
            Text(
                text = stringResource(R.string.auth_step, stepIndex + 1, list.size),
                modifier = Modifier.align(Alignment.Center),
                color = Color.Black,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = LocalFonts.current.text
            )
        }

        // Every step is placed in the tree, but only the one at stepIndex is visible, and the
        // others fade out when the index changes.
        list.forEachIndexed { i, composable ->
            AnimatedVisibility(
                visible = i == stepIndex,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Steps advance or go back by calling these view model references, which update
                // the state collected above.
                composable(authViewModel::nextStep, authViewModel::previousStep, onSignInInstead, authViewModel)

            }
        }
    }
}
