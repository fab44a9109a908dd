package colors

import androidx.compose.ui.graphics.Color

/**
 * A Compose colour held by Java code: [value] is the packed Color (Java cannot hold the Color
 * value class itself). Two colours are equal when their packed values are.
 */
class ArgbColor(@JvmField val value: Long) {

    /** The Compose colour. */
    val color: Color
        get() = Color(value.toULong())

    override fun equals(other: Any?): Boolean = other is ArgbColor && other.value == value

    override fun hashCode(): Int = hashOf(value)

    override fun toString(): String = color.toString()

    companion object {
        @JvmStatic
        fun valuesEqual(first: Long, second: Long): Boolean = first == second

        @JvmStatic
        fun hashOf(value: Long): Int = value.hashCode()
    }
}
