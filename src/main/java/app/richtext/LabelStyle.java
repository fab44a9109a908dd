/*
 * Immutable style record for a text label. The constructor resolves each masked argument to its
 * default, and the resulting fields drive a string cache key, value equality, a hash and a debug
 * string. Equality and hashing take in the click action, but the cache key leaves it out. Two
 * styles that differ only in onClick therefore share a key without being equal.
 */
package app.richtext;

import app.functions.NullaryFunction;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import colors.ArgbColor;

import com.garbetor.syc.utils._GeneralHelperKt;

import androidx.compose.ui.graphics.ColorKt;

import dimensions.Distance;

import dimensions.TextSize;

import androidx.compose.ui.text.font.FontWeight;


import androidx.compose.ui.unit.TextUnitKt;

import unnamed.ImageCaptureMapper;
import unnamed.StringFormatUtils;
import unnamed.StringConcatUtils;

/**
 * Style of a text label. Bits of the constructor's mask select default values for the font size,
 * colors, font weight, corner and paddings; without its bit the font weight argument is kept, and
 * the border color and click action arguments are always kept.
 */
public final class LabelStyle {
  public final String label;
  public final long fontSize;
  public final long color;
  public final long backgroundColor;
  public final FontWeight fontWeight;
  public final ArgbColor borderColor;
  public final float roundedCorner;
  public final float paddingEnd;
  public final float paddingText;
  public final boolean isBorderStyle;
  public final NullaryFunction<Unit> onClick;

  public LabelStyle(String label, long fontSize, long color, long backgroundColor, FontWeight fontWeight,
      ArgbColor borderColor, float roundedCorner, float paddingEnd, float paddingText, boolean isBorderStyle,
      final NullaryFunction onClick, int mask) {
    // Example: with a mask of 6 (bits 2 and 4), fontSize becomes 12 sp and color becomes the fixed
    // default color, and every other field keeps its argument. Bit 1 is never read, so the label
    // is always taken as passed.
    long fontSizeValue = (mask & 2) != 0 ? TextUnitKt.getSp(12) : fontSize;
    long colorValue = (mask & 4) != 0 ? ColorKt.Color(4279932159L) : color;
    long backgroundValue = (mask & 8) != 0 ? ColorKt.Color(4293457151L) : backgroundColor;
    FontWeight fontWeightValue;
    if ((mask & 16) != 0) {
      fontWeightValue = FontWeight.Companion.getW600();
    } else {
      fontWeightValue = fontWeight;
    }
    // The corner defaults to 4 and both paddings default to 6, stored as plain floats.
    float cornerValue = (mask & 64) != 0 ? 4 : roundedCorner;
    float paddingEndValue = (mask & 128) != 0 ? 6 : paddingEnd;
    float paddingTextValue = (mask & 256) != 0 ? 6 : paddingText;
    // Bit 512 can only turn the border style on. An argument of true stays true whether or not the
    // bit is set.
    boolean borderStyleValue = (mask & 512) != 0 ? true : isBorderStyle;
    this.label = label;
    this.fontSize = fontSizeValue;
    this.color = colorValue;
    this.backgroundColor = backgroundValue;
    this.fontWeight = fontWeightValue;
    this.borderColor = borderColor;
    this.roundedCorner = cornerValue;
    this.paddingEnd = paddingEndValue;
    this.paddingText = paddingTextValue;
    this.isBorderStyle = borderStyleValue;
    this.onClick = onClick;
  }

  /**
   * Joins the fields with '-' in declaration order and leaves out onClick. A null borderColor
   * makes the ternary yield null, which string concatenation writes as the text null.
   */
  public final String toCacheKey() {
    return this.label + '-' +
            TextSize.format(this.fontSize) + '-' +
            _GeneralHelperKt.colorToHex(this.color) + '-' +
            _GeneralHelperKt.colorToHex(this.backgroundColor) + '-' +
            this.fontWeight + '-' +
            (this.borderColor != null ? _GeneralHelperKt.colorToHex(this.borderColor.value) : null) +
            '-' + Distance.describe(this.roundedCorner) + '-' +
            Distance.describe(this.paddingEnd) + '-' +
            Distance.describe(this.paddingText)
            + '-' + this.isBorderStyle;
  }

  @Override
  public int hashCode() {
    // A 31-multiplier chain over the same fields that equals compares, in the same order. A null
    // fontWeight or borderColor contributes zero, and a font weight is hashed by its numeric
    // weight.
    int r = label.hashCode() * 31;
    r = (TextSize.hashOf(fontSize) + r) * 31;
    r = (r + Long.hashCode(color)) * 31;
    r = ((r + Long.hashCode(backgroundColor)) * 31 + (fontWeight == null ? 0 : fontWeight.getWeight())) * 31;
    r = (r + (borderColor == null ? 0 : ArgbColor.hashOf(borderColor.value))) * 31;
    r = (r + Float.hashCode(roundedCorner)) * 31;
    r = (r + Float.hashCode(paddingEnd)) * 31;
    r = (r + Float.hashCode(paddingText)) * 31;
    r = (r + (isBorderStyle ? 1 : 0)) * 31;
    return r + (onClick != null ? onClick.hashCode() : 0);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LabelStyle)) return false;
    LabelStyle t = (LabelStyle) o;
    if (!Intrinsics.areEqual(this.label, t.label)) return false;
    if (!TextSize.valuesEqual(this.fontSize, t.fontSize)) return false;
    if (!ArgbColor.valuesEqual(this.color, t.color)) return false;
    if (!ArgbColor.valuesEqual(this.backgroundColor, t.backgroundColor)) return false;
    if (!Intrinsics.areEqual(this.fontWeight, t.fontWeight)) return false;
    if (!Intrinsics.areEqual(this.borderColor, t.borderColor)) return false;
    if (!Distance.valuesEqual(this.roundedCorner, t.roundedCorner)) return false;
    if (!Distance.valuesEqual(this.paddingEnd, t.paddingEnd)) return false;
    if (!Distance.valuesEqual(this.paddingText, t.paddingText)) return false;
    if (this.isBorderStyle != t.isBorderStyle) return false;
    if (!Intrinsics.areEqual(this.onClick, t.onClick)) return false;
    return true;
  }

  @Override
  public String toString() {
    // The output starts with "Label(" and uses the key isBoderStyle as spelled here.
    StringBuilder sb = new StringBuilder("Label(label="); sb.append(label);
    sb.append(", fontSize="); sb.append((Object) TextSize.describe(fontSize));
    sb.append(", color=");
    // Each appendLongAndString call appends a color value followed by the next field's key. That
    // is why fontWeight is appended next without its own key.
    StringFormatUtils.appendLongAndString(color, sb, ", backgroundColor=");
    StringFormatUtils.appendLongAndString(backgroundColor, sb, ", fontWeight=");
    sb.append(fontWeight);
    sb.append(", borderColor="); sb.append(borderColor);
    sb.append(", roundedCorner="); sb.append((Object) Distance.describe(roundedCorner));
    sb.append(", paddingEnd="); sb.append((Object) Distance.describe(paddingEnd));
    sb.append(", paddingText="); sb.append((Object) Distance.describe(paddingText));
    sb.append(", isBoderStyle="); sb.append(isBorderStyle);
    sb.append(", onClick="); sb.append(onClick);
    sb.append(')');
    return sb.toString();
  }
}
