/*
 * Wraps a long whose 64 bits are read as an unsigned number. Ordering and decimal text are
 * unsigned, while equality and hashing work on the raw bits.
 */
package app.primitives;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.CharsKt;

public final class ULongValue implements Comparable<ULongValue> {

    public final long value;

    public ULongValue(long value) {
        this.value = value;
    }

    @Override
    public int compareTo(ULongValue uLongValue) {
        // Flipping the sign bit maps unsigned order onto signed order: -1, the largest unsigned
        // value, becomes Long.MAX_VALUE and 0 becomes Long.MIN_VALUE, so -1 compares greater than
        // 0.
        return Intrinsics.compare(value ^ Long.MIN_VALUE, uLongValue.value ^ Long.MIN_VALUE);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ULongValue && value == ((ULongValue)obj).value;
    }

    @Override
    public int hashCode() {
        long value = this.value;
        return (int)(value ^ value >>> 32);
    }

    @Override
    public String toString() {
        long value = this.value;
        String text;
        if (value >= 0L) {
            CharsKt.checkRadix(10);
            text = Long.toString(value, 10);
            Intrinsics.checkNotNullExpressionValue(text, "toString(this, checkRadix(radix))");
        } else {
            // Unsigned division by the radix: divide the halved value, then correct the remainder
            long radix = 10;
            // For -1, (-1 >>> 1) / 10 << 1 gives 1844674407370955160. The remainder comes out as
            // 15, which is corrected to 5 with quotient 1844674407370955161, so the text is
            // 18446744073709551615.
            long quotient = (value >>> 1) / radix << 1;
            long remainder = value - quotient * radix;
            if (remainder >= radix) {
                remainder -= radix;
                quotient += 1L;
            }
            CharsKt.checkRadix(10);
            String quotientText = Long.toString(quotient, 10);
            Intrinsics.checkNotNullExpressionValue(quotientText, "toString(this, checkRadix(radix))");
            CharsKt.checkRadix(10);
            String remainderText = Long.toString(remainder, 10);
            Intrinsics.checkNotNullExpressionValue(remainderText, "toString(this, checkRadix(radix))");
            text = quotientText + remainderText;
        }
        return text;
    }
}
