/*
 * Holds preset tables for abbreviating large numbers. Each preset is a CompactNumberFormat whose
 * getUnitLevels() returns an ordered list of UnitLevel ranges, each pairing an inclusive from–to
 * span with a unit suffix and a divisor, alongside separator characters, a pattern string and a
 * grouping flag. Presets are anonymous subclasses that redeclare fields and override the matching
 * getters, so settings must be read through the getters; a field read through a
 * CompactNumberFormat reference yields the base class value. In every list shown the ranges start
 * at 0, run on with no gaps or overlaps, and end at Long.MAX_VALUE, so no level covers a negative
 * value.
 */
package app.format;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class CompactNumberFormat {
    public static final CompactNumberFormat NULL_FORMAT = null;
    /**
     * DEFAULT adds nothing to the base class, so its levels are 0–999 (divisor 1), 1000–999_999
     * (K), 1_000_000–999_999_999 (M) and 1_000_000_000 upward (B).
     */
    public static final CompactNumberFormat DEFAULT = new CompactNumberFormat();
    /**
     * This preset and the next two step by ten thousand, with levels starting at 10^4, 10^8 and
     * 10^12 and divisors equal to those starts. They override only getUnitLevels, so separators,
     * pattern and grouping come from the base class.
     */
    public static final CompactNumberFormat CHINESE_TRADITIONAL = new CompactNumberFormat() {
        // A new field rather than the inherited one, so it hides the base unitLevels; it is
        // assigned only after the base constructor has run, and only the overridden getter returns
        // it.
        public final List<UnitLevel> unitLevels = Arrays.asList(
                new UnitLevel(0L, 9999L, "", 1L),
                new UnitLevel(10000L, 99999999L, "萬"),
                new UnitLevel(100000000L, 999999999999L, "億"),
                new UnitLevel(1000000000000L, Long.MAX_VALUE, "兆"));

        @Override
        public List<UnitLevel> getUnitLevels() {
            return unitLevels;
        }
    };
    /**
     * Same ranges and divisors as CHINESE_TRADITIONAL; only the suffix strings differ, and the top
     * suffix here is two characters long.
     */
    public static final CompactNumberFormat CHINESE_SIMPLIFIED = new CompactNumberFormat() {
        public final List<UnitLevel> unitLevels = Arrays.asList(
                new UnitLevel(0L, 9999L, "", 1L),
                new UnitLevel(10000L, 99999999L, "万"),
                new UnitLevel(100000000L, 999999999999L, "亿"),
                new UnitLevel(1000000000000L, Long.MAX_VALUE, "万亿"));

        @Override
        public List<UnitLevel> getUnitLevels() {
            return unitLevels;
        }
    };
    /**
     * Same ranges as the two Chinese presets; its second suffix matches CHINESE_SIMPLIFIED and its
     * last two match CHINESE_TRADITIONAL.
     */
    public static final CompactNumberFormat JAPANESE = new CompactNumberFormat() {
        public final List<UnitLevel> unitLevels = Arrays.asList(
                new UnitLevel(0L, 9999L, "", 1L),
                new UnitLevel(10000L, 99999999L, "万"),
                new UnitLevel(100000000L, 999999999999L, "億"),
                new UnitLevel(1000000000000L, Long.MAX_VALUE, "兆"));

        @Override
        public List<UnitLevel> getUnitLevels() {
            return unitLevels;
        }
    };
    /**
     * The second level spans only 1000–9999 before the ten-thousand step, so 5000 lands in the
     * level with divisor 1000 and 50000 in the level with divisor 10000.
     */
    public static final CompactNumberFormat KOREAN = new CompactNumberFormat() {
        public final List<UnitLevel> unitLevels = Arrays.asList(
                new UnitLevel(0L, 999L, "", 1L),
                new UnitLevel(1000L, 9999L, "천"),
                new UnitLevel(10000L, 99999999L, "만"),
                new UnitLevel(100000000L, Long.MAX_VALUE, "억"));

        @Override
        public List<UnitLevel> getUnitLevels() {
            return unitLevels;
        }
    };
    /**
     * Has no thousand level, so everything below 1_000_000 stays in the divisor-1 bottom level. It
     * uses ',' as the decimal and '.' as the grouping character and reports grouping on with size
     * 3.
     */
    public static final CompactNumberFormat GERMAN_SHORT = new CompactNumberFormat() {
        public final List<UnitLevel> unitLevels = Arrays.asList(
                new UnitLevel(0L, 999_999L, "", 1L),
                new UnitLevel(1_000_000L, 999_999_999L, " Mio."),
                new UnitLevel(1_000_000_000L, Long.MAX_VALUE, " Mrd."));
        public final boolean isGroupingEnabled = true;
        public final int groupingSize = 3;
        public final char groupingSeparator = '.';
        public final char decimalSeparator = ',';

        @Override
        public char getDecimalSeparator() {
            return decimalSeparator;
        }

        @Override
        public char getGroupingSeparator() {
            return groupingSeparator;
        }

        @Override
        public int getGroupingSize() {
            return groupingSize;
        }

        @Override
        public List<UnitLevel> getUnitLevels() {
            return unitLevels;
        }

        @Override
        public boolean isGroupingEnabled() {
            return isGroupingEnabled;
        }
    };
    /**
     * Only two levels, so every value from 1_000_000 upward, billions included, gets the " M"
     * suffix with divisor 1_000_000. It is the only preset shown that overrides getPattern.
     */
    public static final CompactNumberFormat ENGLISH_MILLIONS = new CompactNumberFormat() {
        public final List<UnitLevel> unitLevels = Arrays.asList(
                new UnitLevel(0L, 999_999L, "", 1L),
                new UnitLevel(1_000_000L, Long.MAX_VALUE, " M"));
        public final String pattern = "##,###.#";
        public final boolean isGroupingEnabled = true;
        public final int groupingSize = 3;
        public final char groupingSeparator = '.';
        public final char decimalSeparator = ',';

        @Override
        public char getDecimalSeparator() {
            return decimalSeparator;
        }

        @Override
        public String getPattern() {
            return pattern;
        }

        @Override
        public char getGroupingSeparator() {
            return groupingSeparator;
        }

        @Override
        public int getGroupingSize() {
            return groupingSize;
        }

        @Override
        public List<UnitLevel> getUnitLevels() {
            return unitLevels;
        }

        @Override
        public boolean isGroupingEnabled() {
            return isGroupingEnabled;
        }
    };
    /**
     * This preset, MIL_MI_BI, RUSSIAN and N_TR_T share the base thousand-step ranges and divisors
     * but have their own suffixes, with ',' as the decimal and '.' as the grouping character. They
     * keep the base pattern and grouping flag, so isGroupingEnabled() returns false.
     */
    public static final CompactNumberFormat ABBREVIATED_K_M_MD = new CompactNumberFormat() {
        public final List<UnitLevel> unitLevels = Arrays.asList(
                new UnitLevel(0L, 999L, "", 1L),
                new UnitLevel(1000L, 999_999L, " k"),
                new UnitLevel(1_000_000L, 999_999_999L, " M"),
                new UnitLevel(1_000_000_000L, Long.MAX_VALUE, " Md"));
        public final char decimalSeparator = ',';
        public final char groupingSeparator = '.';

        @Override
        public char getDecimalSeparator() {
            return decimalSeparator;
        }

        @Override
        public char getGroupingSeparator() {
            return groupingSeparator;
        }

        @Override
        public List<UnitLevel> getUnitLevels() {
            return unitLevels;
        }
    };
    /**
     * Same ranges, separators, grouping size and grouping flag as GERMAN_SHORT; only the suffix
     * strings differ.
     */
    public static final CompactNumberFormat MLN_MRD_SHORT = new CompactNumberFormat() {
        public final List<UnitLevel> unitLevels = Arrays.asList(
                new UnitLevel(0L, 999_999L, "", 1L),
                new UnitLevel(1_000_000L, 999_999_999L, " Mln"),
                new UnitLevel(1_000_000_000L, Long.MAX_VALUE, " Mrd"));
        public final boolean isGroupingEnabled = true;
        public final int groupingSize = 3;
        public final char groupingSeparator = '.';
        public final char decimalSeparator = ',';

        @Override
        public char getDecimalSeparator() {
            return decimalSeparator;
        }

        @Override
        public char getGroupingSeparator() {
            return groupingSeparator;
        }

        @Override
        public int getGroupingSize() {
            return groupingSize;
        }

        @Override
        public List<UnitLevel> getUnitLevels() {
            return unitLevels;
        }

        @Override
        public boolean isGroupingEnabled() {
            return isGroupingEnabled;
        }
    };
    public static final CompactNumberFormat MIL_MI_BI = new CompactNumberFormat() {
        public final List<UnitLevel> unitLevels = Arrays.asList(
                new UnitLevel(0L, 999L, "", 1L),
                new UnitLevel(1000L, 999_999L, " mil"),
                new UnitLevel(1_000_000L, 999_999_999L, " mi"),
                new UnitLevel(1_000_000_000L, Long.MAX_VALUE, " bi"));
        public final char decimalSeparator = ',';
        public final char groupingSeparator = '.';

        @Override
        public char getDecimalSeparator() {
            return decimalSeparator;
        }

        @Override
        public char getGroupingSeparator() {
            return groupingSeparator;
        }

        @Override
        public List<UnitLevel> getUnitLevels() {
            return unitLevels;
        }
    };
    public static final CompactNumberFormat RUSSIAN = new CompactNumberFormat() {
        public final List<UnitLevel> unitLevels = Arrays.asList(
                new UnitLevel(0L, 999L, "", 1L),
                new UnitLevel(1000L, 999_999L, " тыс."),
                new UnitLevel(1_000_000L, 999_999_999L, " млн"),
                new UnitLevel(1_000_000_000L, Long.MAX_VALUE, " млрд"));
        public final char decimalSeparator = ',';
        public final char groupingSeparator = '.';

        @Override
        public char getDecimalSeparator() {
            return decimalSeparator;
        }

        @Override
        public char getGroupingSeparator() {
            return groupingSeparator;
        }

        @Override
        public List<UnitLevel> getUnitLevels() {
            return unitLevels;
        }
    };
    public static final CompactNumberFormat N_TR_T = new CompactNumberFormat() {
        public final List<UnitLevel> unitLevels = Arrays.asList(
                new UnitLevel(0L, 999L, "", 1L),
                new UnitLevel(1000L, 999_999L, " N"),
                new UnitLevel(1_000_000L, 999_999_999L, " Tr"),
                new UnitLevel(1_000_000_000L, Long.MAX_VALUE, " T"));
        public final char decimalSeparator = ',';
        public final char groupingSeparator = '.';

        @Override
        public char getDecimalSeparator() {
            return decimalSeparator;
        }

        @Override
        public char getGroupingSeparator() {
            return groupingSeparator;
        }

        @Override
        public List<UnitLevel> getUnitLevels() {
            return unitLevels;
        }
    };

    /**
     * Every preset shown overrides getUnitLevels, so only DEFAULT and plain instances use this
     * list.
     */
    public final List<UnitLevel> unitLevels = Arrays.asList(
            new UnitLevel(0L, 999L, "", 1L),
            new UnitLevel(1000L, 999_999L, "K"),
            new UnitLevel(1_000_000L, 999_999_999L, "M"),
            new UnitLevel(1_000_000_000L, Long.MAX_VALUE, "B"));
    public final String pattern = "#,###.#";
    public final char decimalSeparator = '.';
    public final char groupingSeparator = ',';
    public final int groupingSize = 3;

    public char getDecimalSeparator() {
        return decimalSeparator;
    }

    public String getPattern() {
        return pattern;
    }

    public char getGroupingSeparator() {
        return groupingSeparator;
    }

    public int getGroupingSize() {
        return groupingSize;
    }

    public List<UnitLevel> getUnitLevels() {
        return unitLevels;
    }

    /**
     * A constant false with no backing field; GERMAN_SHORT, ENGLISH_MILLIONS and MLN_MRD_SHORT
     * turn grouping on by overriding this method.
     */
    public boolean isGroupingEnabled() {
        return false;
    }

    /**
     * An immutable range entry whose from and to are both inclusive, as the tables show by ending
     * one level at 999 and starting the next at 1000.
     */
    public static final class UnitLevel {
        /**
         * Value from
         */
        public final long from;
        /**
         * Value to
         */
        public final long to;
        /**
         * Mapped unit, like "k" or "million"
         */
        public final String unit;
        /**
         * Divisor, defaults to from
         */
        public final long divisor;

        public UnitLevel(long from, long to, String unit, long divisor) {
            this.from = from;
            this.to = to;
            this.unit = unit;
            this.divisor = divisor;
        }

        /**
         * Copies from into divisor, so (1000, 999_999, " k") gets divisor 1000. Bottom levels pass
         * 1L through the four-argument form, because this form would give from = 0 a divisor of 0.
         */
        public UnitLevel(long from, long to, String unit) {
            this(from, to, unit, from);
        }

        /**
         * Compares all four fields, with unit compared through Objects.equals, so two null units
         * count as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UnitLevel)) {
                return false;
            }
            UnitLevel other = (UnitLevel) o;
            if (from != other.from) {
                return false;
            }
            if (to != other.to) {
                return false;
            }
            if (!Objects.equals(unit, other.unit)) {
                return false;
            }
            return divisor == other.divisor;
        }

        @Override
        public int hashCode() {
            // Folds each long into an int by XOR-ing its high and low halves, as Long.hashCode
            // does; for from = 1000 the high half is 0, so the term is 1000.
            int result = (int) (from ^ (from >>> 32));
            result = result * 31 + (int) (to ^ (to >>> 32));
            result = result * 31 + unit.hashCode();
            result = result * 31 + (int) (divisor ^ (divisor >>> 32));
            return result;
        }

        @Override
        public String toString() {
            // For the (1000, 999_999, " k") level this gives UnitLevel(from=1000, to=999999, unit=
            // k, div=1000).
            return new StringBuilder("UnitLevel(from=").append(from).append(", to=").append(to).append(", unit=")
                    .append(unit).append(", div=").append(divisor).append(')').toString();
        }
    }
}
