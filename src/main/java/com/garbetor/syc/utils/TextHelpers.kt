package com.garbetor.syc.utils

import android.content.Context
import androidx.annotation.StringRes

/** True when this text is neither null nor made of whitespace only. */
fun String?.isNotBlankString(): Boolean = !this.isNullOrBlank()

/** whenTrue when condition holds, else whenFalse. */
fun <T> ifElse(condition: Boolean, whenTrue: T, whenFalse: T): T = if (condition) whenTrue else whenFalse

/** The text of the string resource id in the language of context. */
fun formatLabel(context: Context, @StringRes id: Int): String = context.getString(id)
