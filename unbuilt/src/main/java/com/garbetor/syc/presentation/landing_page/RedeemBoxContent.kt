/*
 * Composes the redeem panel as a horizontally centered column: a title, a text field showing
 * state.redeem, an optional error line, a submit button and an image. Text edits go to
 * RedeemCodeChangeAction(viewModel). The button runs RedeemBoxSubmitAction, built from the auth
 * view model read from LocalAuthViewModel, the navigator FocusManager and viewModel. Everything
 * shown is read from state and composition locals on each call, and nothing is kept between
 * compositions.
 */
package com.garbetor.syc.presentation.landing_page

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalColors
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garbetor.syc.R
import com.garbetor.syc.presentation.auth.AuthViewModelKt
import com.garbetor.syc.presentation.common.theme.SYThemeKt
import com.garbetor.syc.presentation.common.views.SYCTextFieldKt

import kotlin.jvm.internal.Lambda

import subscription.landing.LandingPageState

import androidx.compose.ui.focus.FocusManager

/**
 * Three-argument composable body whose first argument is never read. The second argument must be a
 * Composer and the third a Number, or the casts below throw.
 */
internal class RedeemBoxContent(
    @JvmField val state: LandingPageState,
    @JvmField val viewModel: LandingPageViewModel,
    @JvmField val navigator: FocusManager
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // nothing changed and the composer may skip
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A fixed literal color, not taken from the theme colors read further down.
            val titleColor = Color(4282137660L)
            val alignment = Alignment.CenterHorizontally
            composer.startReplaceableGroup(-483455358)
            val modifier = Modifier
            // Top arrangement with CenterHorizontally stacks the children top to bottom, each
            // centered across the width.
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, alignment)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val factory = ComposeUiNode.Constructor
            val content = materializerOf(modifier)
            // Throws when composer.applier is not an Applier, so everything emitted below assumes that
            // type.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // On first composition a new layout node is created from the factory; on recomposition
            // the node already at this position is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            // These four sets, between disableReusing and enableReusing, push the measure policy
            // and the consumed density, layout direction and view configuration into the node.
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(density, ComposeUiNode.SetDensity)
            Updater<ComposeUiNode>(composer).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
            Updater<ComposeUiNode>(composer).set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
            composer.enableReusing()
            val skippableUpdater = SkippableUpdater<ComposeUiNode>(composer)
            // Applies the plain Modifier to the node before any child is emitted.
            content(skippableUpdater, composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            Spacer(modifier.height(40f.dp))
            val title = stringResource(R.string.landing_page_redeem_title)
            val titleSize = 30.sp
            val titleWeight = FontWeight.W300
            val fonts = SYThemeKt.LocalSYFonts
            // The title font comes from LocalSYFonts at composition time, the same local that
            // later supplies the field and error fonts.
            val titleFont = composer.consume(fonts).titleFont
            val titleStyle = TextStyle(color = titleColor, fontSize = titleSize, fontWeight = titleWeight,
                fontFamily = titleFont)
            Text(title, textAlign = TextAlign.Center, style = titleStyle)
            val spacing = 16f
            Spacer(modifier.height(spacing.dp))
            // The field always displays state.redeem. Typed text reaches the screen only after
            // viewModel produces a state with a new redeem value.
            val code = state.redeem
            val onCodeChange = RedeemCodeChangeAction(viewModel)
            val hint = stringResource(R.string.landing_page_redeem_hint)
            val cursorColor = colorResource(R.color.cursor_color_blue)
            val hintColor = Color(4287466893L)
            val fieldFont = composer.consume(fonts).bodyFont
            val fieldSize = 15.sp
            val fieldStyle = TextStyle(fontSize = fieldSize, fontFamily = fieldFont)
            // RoundedCornerShape(50) is a percentage of the shorter side, so with the 42dp height
            // each corner gets a 21dp radius and the ends are fully rounded.
            val fieldModifier = modifier.fillMaxWidth().height(42.dp).clip(RoundedCornerShape(50))
            SYCTextFieldKt.SYCTextField(fieldModifier, code, onCodeChange, false, 0, null, hint, hintColor, fieldStyle,
                false, 0, null, null, null, null, null, null, cursorColor, null, composer, 12582912, 0, 392760)
            // Assigned in both branches so the single Spacer below gets the right height. With an
            // error the error text sits between two 6dp gaps; without one the gap above the button
            // is 16dp.
            val bottomSpacer: Modifier
            // show error msg
            if (state.error != null) {
                // Each branch passes its own key to startReplaceableGroup, and both share the endReplaceableGroup()
                // after the branch, so the calls stay paired whichever branch runs.
                composer.startReplaceableGroup(693032514)
                val errorSpacing = 6f
                Spacer(modifier.height(errorSpacing.dp))
                val errorText = stringResource(R.string.landing_page_wrong_redeem_code)
                val errorFont = composer.consume(fonts).bodyFont
                val errorSize = 15.sp
                val errorColor = Color.Red
                Text(errorText,
                    style = TextStyle(color = errorColor, fontSize = errorSize, fontFamily = errorFont))
                bottomSpacer = modifier.height(errorSpacing.dp)
            } else {
                composer.startReplaceableGroup(693032987)
                bottomSpacer = modifier.height(spacing.dp)
            }
            Spacer(bottomSpacer)
            composer.endReplaceableGroup()
            // The auth view model comes from a composition local rather than a constructor field,
            // so the submit action always gets the one currently provided.
            val authViewModel = composer.consume(AuthViewModelKt.LocalAuthViewModel)
            val buttonText = stringResource(R.string.langing_page_redeem_btn)
            val buttonColor = composer.consume(LocalColors).l()
            val colors = SYThemeKt.LocalSYColors
            // The fifth argument is state.isRedeemEnabled, and the sixth is true whenever
            // state.isLoading or state.isRedeeming is true.
            LandingPageKt.SYCButton(
                buttonText,
                buttonColor,
                composer.consume(colors).accent,
                composer.consume(colors).accent,
                state.isRedeemEnabled,
                state.isLoading || state.isRedeeming,
                RedeemBoxSubmitAction(
                    authViewModel = authViewModel,
                    navigator = navigator,
                    viewModel = viewModel
                ),
                composer,
                0,
                0
            )
            Spacer(modifier.height(32f.dp))
            // "Redeem" is passed as the image's content description.
            Image(painterResource(R.drawable.landing_page_redeem), "Redeem")
            // Called last, after the image, with the same composer that opened the node and groups
            // above.
            unnamed.MediaSessionBundleDecoder.endComposerGroups(composer)
        }
        return Unit
    }
}
