/*
 * Builds the membership FAQ from a fixed list of string-resource pairs and shows an answer only
 * after its question is tapped. Each row keeps its own open flag in saveable state keyed by the
 * question's resource id. Rows therefore open and close independently and keep their state across
 * a configuration change. SubscriptionAccordion shows the same list with the default modifier, so
 * both screens list the same questions.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYTypography

/** The membership questions, each a question and its answer. */
private val membershipFaq = listOf(
    R.string.me_faq_renew_question to R.string.me_faq_renew_answer,
    R.string.me_faq_cancel_question to R.string.me_faq_cancel_answer,
)

/**
 * The membership questions on the plan screen: a title, then one row per question; a tap on a
 * question opens or closes its answer.
 */
@Composable
fun AccordionFaq(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.me_faq_title),
            fontFamily = LocalSYTypography.current.primary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The key ties each flag to its question's resource id; every row starts closed.
        membershipFaq.forEach { (question, answer) ->
            var expanded by rememberSaveable(question) { mutableStateOf(false) }
            // The question row itself is the toggle, and each tap flips its expanded flag.
            MeNavigationButton(
                label = stringResource(question),
                onClick = { expanded = !expanded },
            )
            // The answer animates in and out, and takes no space while closed.
            AnimatedVisibility(visible = expanded) {
                Text(
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 16.dp),
                    text = stringResource(answer),
                    fontFamily = LocalSYTypography.current.secondary,
                    fontSize = 14.sp,
                )
            }
            // The divider follows each question's answer area, so it also closes off the last row.
            Divider(color = Color(0xFFE5E3E2))
        }
    }
}

/** The membership questions on the membership status screen. */
@Composable
fun SubscriptionAccordion() = AccordionFaq()
