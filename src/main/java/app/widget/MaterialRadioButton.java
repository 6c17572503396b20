/*
 * Radio button whose button tint comes either from a styled attribute or from colors built from
 * the theme. The constructor wraps the context in a theme overlay and reads styleable index 0 as
 * an explicit tint and index 1 as the theme-colors flag. When the view is attached with the flag
 * set and no tint in place, a four-state tint is built from colorControlActivated, colorOnSurface
 * and colorSurface and applied. That list is computed once and reused.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.sariwastudio.framekalenderindonesia.R;

import app.attrs.Styleables;
import app.compat.CompoundButtonTint;
import app.overlay.ThemeOverlay;
import app.resources.ResourceColors;
import app.styles.MaterialColors;
import app.theme.ThemeAttributes;

/**
 * Radio button that can tint itself with colors taken from the current theme.
 */
public class MaterialRadioButton extends AppCompatRadioButton {

  /**
   * Row order matches the colorsList indexes below: enabled checked, enabled unchecked, disabled
   * checked, disabled unchecked; a negative attribute means that state must be absent.
   */
  public static final int[][] stateColors =
      new int[][] {
              {android.R.attr.state_enabled, android.R.attr.state_checked},
              {android.R.attr.state_enabled, -android.R.attr.state_checked},
              {-android.R.attr.state_enabled, android.R.attr.state_checked},
              {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };
  public ColorStateList tintList;
  public boolean useMaterialThemeColors;

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    super(
        ThemeOverlay.wrap(
            context,
            attrs,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
        attrs,
        R.attr.radioButtonStyle);

    // Uses getContext() instead of the argument so that attributes resolve against the
    // overlay-wrapped theme.
    Context context2 = getContext();

    TypedArray attributes =
        ThemeAttributes.obtainStyledAttributes(context2,
            attrs,
            Styleables.materialRadioButton,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

    if (attributes.hasValue(0)) {
      CompoundButtonTint.setButtonTintList(
          this, ResourceColors.getColorStateList(context2, attributes,0));
    }
    // The flag is only stored here; onAttachedToWindow applies it.
    useMaterialThemeColors = attributes.getBoolean(1, false);
    attributes.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // Computed on the first call and then returned from tintList on every later call.
    if (tintList == null) {
      int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
      int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
      int[] colorsList = new int[stateColors.length];
      // Each entry passes colorSurface, a second theme color and a fraction to
      // MaterialColors.layer: 1 for checked-enabled, 0.54 for unchecked-enabled, and 0.38 for both
      // disabled states, which get the same color.
      colorsList[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
      colorsList[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
      colorsList[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      colorsList[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      tintList = new ColorStateList(stateColors, colorsList);
    }
    return tintList;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (useMaterialThemeColors) {
      // An existing tint, such as one from styleable index 0, takes precedence; theme colors are
      // applied only when no button tint is set.
      if (CompoundButtonTint.getButtonTintList(this) == null) {
        setUseMaterialThemeColors(true);
      }
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      CompoundButtonTint.setButtonTintList(this, getMaterialThemeColorsTintList());
    } else {
      // Turning the flag off removes any tint, including one that came from the styled attribute.
      CompoundButtonTint.setButtonTintList(this, null);
    }
  }
}
