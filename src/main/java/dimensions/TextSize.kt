package dimensions

/**
 * TextUnit values held by Java code as packed longs (the unit type in the upper bits, the float in
 * the lower 32): their text ("14.0.sp", "1.5.em", "Unspecified" as TextUnit writes them), hash and
 * equality.
 */
object TextSize {
    private const val UNIT_MASK = 0xFF_0000_0000L
    private const val SP = 0x1_0000_0000L
    private const val EM = 0x2_0000_0000L

    @JvmStatic
    fun describe(packed: Long): String {
        val value = Float.fromBits((packed and 0xFFFF_FFFFL).toInt())
        return when (packed and UNIT_MASK) {
            SP -> "$value.sp"
            EM -> "$value.em"
            else -> "Unspecified"
        }
    }

    @JvmStatic
    fun format(packed: Long): String = describe(packed)

    @JvmStatic
    fun hashOf(packed: Long): Int = packed.hashCode()

    @JvmStatic
    fun valuesEqual(first: Long, second: Long): Boolean = first == second
}

/** The TextUnit a packed value stands for (Compose keeps its packing constructor internal). */
fun textUnitOf(packed: Long): androidx.compose.ui.unit.TextUnit {
    val value = Float.fromBits((packed and 0xFFFF_FFFFL).toInt())
    return when (packed and 0xFF_0000_0000L) {
        0x1_0000_0000L -> androidx.compose.ui.unit.TextUnit(value, androidx.compose.ui.unit.TextUnitType.Sp)
        0x2_0000_0000L -> androidx.compose.ui.unit.TextUnit(value, androidx.compose.ui.unit.TextUnitType.Em)
        else -> androidx.compose.ui.unit.TextUnit.Unspecified
    }
}
