@file:JvmName("TextFieldValues")

package app.text

import androidx.compose.ui.text.input.TextFieldValue

/**
 * TextFieldValue(text) with the caret at the start, for the Java state classes: Java cannot reach
 * TextFieldValue's String constructor, whose default-argument form is synthetic.
 */
fun textFieldValue(text: String): TextFieldValue = TextFieldValue(text)
