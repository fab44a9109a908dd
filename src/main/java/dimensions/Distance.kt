package dimensions

import androidx.compose.ui.unit.Dp

/** Dp values held by Java code as plain floats: their text and equality as Dp has them. */
object Distance {
    @JvmStatic
    fun describe(value: Float): String = Dp(value).toString()

    @JvmStatic
    fun valuesEqual(first: Float, second: Float): Boolean = Dp(first) == Dp(second)
}
