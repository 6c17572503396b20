/*
 * Static pass-throughs that read and set a compound button's button tint list by calling the
 * button's own methods.
 */
package app.compat;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

public class CompoundButtonTint {

  public static ColorStateList getButtonTintList(CompoundButton button) {
    return button.getButtonTintList();
  }

  public static void setButtonTintList(CompoundButton button, ColorStateList tint) {
    button.setButtonTintList(tint);
  }
}
