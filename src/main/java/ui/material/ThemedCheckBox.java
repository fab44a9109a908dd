/*
 * Check box whose constructor wraps its context in a theme overlay and reads the MaterialCheckBox
 * styled attributes for an explicit button tint and a theme-colors flag. Once attached to a
 * window, it applies a theme-derived tint, but only if no tint has been set by then. The theme
 * tint list is built lazily from three resolved theme colors and cached in tintList.
 */
package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.flow.FlowUtils;

import app.theme.ThemeOverlayUtils;

import com.garbetor.syc.R;


import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.internal.ThemeEnforcement;

/**
 * A check box that can tint its button with colors taken from the theme.
 */
public class ThemedCheckBox extends AppCompatCheckBox {

  /**
   * Four combinations of enabled and checked, where a negative attribute id means the state is
   * absent. The order must match colorList indices 0 to 3 in getMaterialThemeColorsTintList.
   */
  public static final int[][] stateLists =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };
  public ColorStateList tintList;
  public boolean useMaterialThemeColors;

  public ThemedCheckBox(Context context, AttributeSet attrs) {
    super(
        ThemeOverlayUtils.wrapContext(
            context, attrs, R.attr.checkboxStyle,
            R.style.Widget_MaterialComponents_CompoundButton_CheckBox),
        attrs, R.attr.checkboxStyle);

    // Reads the button tint and whether the theme colors should be used
    context = getContext();
    // Attributes are read with the context from getContext(), which is the overlay-wrapped one
    // passed to super, so the theme overlay applies to them.
    final TypedArray attributes =
        ThemeEnforcement.obtainStyledAttributes(context, attrs,
                com.google.android.material.R.styleable.MaterialCheckBox,
                R.attr.checkboxStyle,
                R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
    // An explicit tint is applied right away in the constructor, before the view is attached.
    if (attributes.hasValue(0)) {
      CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context, attributes, 0));
    }
    useMaterialThemeColors = attributes.getBoolean(1, false);
    attributes.recycle();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Theme colors are applied on attach, and only when no button tint is set, so an explicit tint
    // from the attributes wins.
    if (useMaterialThemeColors
        && (CompoundButtonCompat.getButtonTintList(this) == null)) {
      setUseMaterialThemeColors(true);
    }
  }

  /**
   * Set if the material theme colors should be used on the tint of the
   * views.
   * @param value Wether the theme colors should be used.
   */
  public void setUseMaterialThemeColors(boolean value) {
    // Passing false sets the button tint to null, which also drops an explicit tint, not only the
    // theme one.
    useMaterialThemeColors = value;
    CompoundButtonCompat.setButtonTintList(this,
            (value ? getMaterialThemeColorsTintList() : null));
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // The list is built once and then cached. Each entry combines colorSurface with another theme
    // color at a factor through FlowUtils.applyAlpha: enabled checked uses colorControlActivated
    // at 1, enabled unchecked uses colorOnSurface at 0.54, and both disabled states use
    // colorOnSurface at 0.38.
    if (tintList == null) {
      int[][] stateList = stateLists;
      int[] colorList = new int[stateList.length];
      int checkboxColor = FlowUtils.resolveViewColor(this, R.attr.colorControlActivated);
      int surfaceColor = FlowUtils.resolveViewColor(this, R.attr.colorSurface);
      int colorControlNormal = FlowUtils.resolveViewColor(this, R.attr.colorOnSurface);

      colorList[0] =
          FlowUtils.applyAlpha(surfaceColor, checkboxColor, 1f);
      colorList[1] =
          FlowUtils.applyAlpha(surfaceColor, colorControlNormal, 0.54f);
      colorList[2] =
          FlowUtils.applyAlpha(surfaceColor, colorControlNormal, 0.38f);
      colorList[3] =
          FlowUtils.applyAlpha(surfaceColor, colorControlNormal, 0.38f);
      tintList = new ColorStateList(stateList, colorList);
    }

    return tintList;
  }
}
