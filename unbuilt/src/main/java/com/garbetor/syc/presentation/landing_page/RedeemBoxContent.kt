package com.garbetor.syc.presentation.landing_page

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.ColorsKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt

import com.garbetor.syc.R
import com.garbetor.syc.presentation.auth.AuthViewModelKt
import com.garbetor.syc.presentation.common.theme.SYThemeKt
import com.garbetor.syc.presentation.common.views.SYCTextFieldKt

import d1.a_2

import app.di.i_2

import kotlin.jvm.internal.Lambda

import app.functions.q_2

import subscription.landing.LandingPageState

import t1.d_2

import t2.w_2

import unnamed.g_2

import w1.e_2

import y2.m_2
import y2.t_2

/**
 * Redeem box column: title, code field, an optional error line, the redeem button and an image.
 * Every value comes from the state captured at construction.
 */
internal class RedeemBoxContent(
    @JvmField val state: LandingPageState,
    @JvmField val viewModel: LandingPageViewModel,
    @JvmField val navigator: e_2
) : Lambda<Any?>(3), q_2<Any?, Any?, Any?, Any?> {

    override fun N(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as i1.e_2
        val changed = (changedArg as Number).toInt()
        // nothing changed and the composer may skip
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.A()
        } else {
            val titleColor = a_2.e(4282137660L)
            val alignment = t1.a_2.a_3.o
            composer.f(-483455358)
            val modifier = d_2.a_2.j
            val measurePolicy = ColumnKt.a(Arrangement.d, alignment, composer, 48)
            composer.f(-1323940314)
            val density = composer.r(CompositionLocalsKt.e)
            val layoutDirection = composer.r(CompositionLocalsKt.k)
            val viewConfiguration = composer.r(CompositionLocalsKt.o)
            val factory = ComposeUiNode.Companion.b
            val content = LayoutKt.b(modifier)
            // Throws when composer.w() is not an i1.c_2, so everything emitted below assumes that
            // type.
            if (composer.w() !is i1.c_2) {
                i1.d_2.b()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.B(factory)
            } else {
                composer.F()
            }
            composer.v()
            Updater.b(composer, measurePolicy, ComposeUiNode.Companion.e)
            Updater.b(composer, density, ComposeUiNode.Companion.d)
            Updater.b(composer, layoutDirection, ComposeUiNode.Companion.f)
            val skippableUpdater = g_2.a(composer, viewConfiguration, ComposeUiNode.Companion.g, composer)
            content.N(skippableUpdater, composer, 0)
            composer.f(2058660585)
            composer.f(-1163856341)
            val title = i_2.a(modifier, 40f, composer, 6, R.string.landing_page_redeem_title, composer, 0)
            val titleSize = cl.a_2.j(30)
            val titleWeight = m_2.n
            val fonts = SYThemeKt.LocalSYFonts
            val titleFont = composer.r(fonts).titleFont
            val titleStyle = w_2(titleColor, titleSize, titleWeight, null, null, titleFont, null, 0L, null, null, null,
                0L, null, null, null, null, 0L, null, 262104)
            TextKt.c(title, null, 0L, 0L, null, null, null, 0L, null, e3.g_2(3), 0L, 0, false, 0, null, titleStyle,
                composer, 0, 0, 32254)
            val spacing = 16f
            a_2.f(SizeKt.l(modifier, spacing), composer, 6)
            val code = state.redeem
            // A new RedeemCodeChangeAction bound to viewModel is built on every run. The field's
            // value is always state.redeem, not text the field keeps itself.
            val onCodeChange = RedeemCodeChangeAction(viewModel)
            val hint = b3.b_2.u(R.string.landing_page_redeem_hint, composer, 0)
            val cursorColor = d1.b_2.c(R.color.cursor_color_blue, composer, 0)
            val hintColor = a_2.e(4287466893L)
            val fieldFont = composer.r(fonts).bodyFont
            val fieldSize = cl.a_2.j(15)
            val fieldStyle = w_2(0L, fieldSize, null, null, null, fieldFont, null, 0L, null, null, null, 0L, null,
                null, null, null, 0L, null, 262109)
            val fieldModifier = t_2.d(SizeKt.l(SizeKt.k(modifier, 0.0f, 1), 42f), y0.h_2.c(50))
            SYCTextFieldKt.SYCTextField(fieldModifier, code, onCodeChange, false, 0, null, hint, hintColor, fieldStyle,
                false, 0, null, null, null, null, null, null, cursorColor, null, composer, 12582912, 0, 392760)
            // Both branches assign bottomSpacer. Without an error it is 16f tall. With one it is
            // 6f, placed right under the error text.
            val bottomSpacer: d_2
            // show error msg
            if (state.error != null) {
                // Each branch passes its own key to composer.f, and both share the composer.K()
                // after the branch, so the calls stay paired whichever branch runs.
                composer.f(693032514)
                val errorSpacing = 6f
                val errorText = i_2.a(modifier, errorSpacing, composer, 6, R.string.landing_page_wrong_redeem_code,
                    composer, 0)
                val errorFont = composer.r(fonts).bodyFont
                val errorSize = cl.a_2.j(15)
                val errorColor = y1.q_2.h
                TextKt.c(errorText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    w_2(errorColor, errorSize, null, null, null, errorFont, null, 0L, null, null, null, 0L, null,
                        null, null, null, 0L, null, 262108), composer, 0, 0, 32766)
                bottomSpacer = SizeKt.l(modifier, errorSpacing)
            } else {
                composer.f(693032987)
                bottomSpacer = SizeKt.l(modifier, spacing)
            }
            a_2.f(bottomSpacer, composer, 6)
            composer.K()
            // The auth view model is read from LocalAuthViewModel, so an ancestor must provide it
            // wherever this content is composed.
            val authViewModel = composer.r(AuthViewModelKt.LocalAuthViewModel)
            val buttonText = b3.b_2.u(R.string.langing_page_redeem_btn, composer, 0)
            val buttonColor = composer.r(ColorsKt.a).l()
            val colors = SYThemeKt.LocalSYColors
            // The fifth argument is state.isRedeemEnabled. The sixth is true if either
            // state.isLoading or state.isRedeeming is true, so both must be false for it to be
            // false.
            LandingPageKt.SYCButton(
                buttonText,
                buttonColor,
                composer.r(colors).accent,
                composer.r(colors).accent,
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
            a_2.f(SizeKt.l(modifier, 32f), composer, 6)
            ImageKt.a(mk.g_2.g(R.drawable.landing_page_redeem, composer, 0), "Redeem", null, null, null, 0.0f, null,
                composer, 56, 124)
            unnamed.i_2.a(composer)
        }
        return bk.d_2.a
    }
}
