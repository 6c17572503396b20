/*
 * Color helpers: one reads the color a theme attribute resolves to for a view, the other blends
 * two ARGB colors with source-over compositing.
 */
package app.styles;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public class MaterialColors {

  public static int getColor(View view, int attr) {
    TypedValue value = new TypedValue();
    view.getContext().getTheme().resolveAttribute(attr, value, true);
    // The returned data is meaningful only when the attribute resolves in the view's theme.
    return value.data;
  }

  /** Composites the overlay, at alpha times its own alpha, over the background. */
  public static int layer(int background, int overlay, float alpha) {
    float top = Color.alpha(overlay) * alpha / 255f;
    float bottom = Color.alpha(background) / 255f * (1 - top);
    // Output alpha. For example, an overlay with alpha 255 at 0.5 over an opaque background gives
    // top 0.5, bottom 0.5 and out 1.0.
    float out = top + bottom;
    // Both layers are fully transparent here, and the channel math below would divide by zero.
    if (out == 0) {
      return Color.TRANSPARENT;
    }
    // Each channel is weighted by its layer's share and divided by out. For example, red 200 over
    // red 100 at shares 0.5 and 0.5 with out 1.0 gives 150.
    return Color.argb(
        Math.round(out * 255),
        Math.round((Color.red(overlay) * top + Color.red(background) * bottom) / out),
        Math.round((Color.green(overlay) * top + Color.green(background) * bottom) / out),
        Math.round((Color.blue(overlay) * top + Color.blue(background) * bottom) / out));
  }
}
