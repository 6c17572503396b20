/*
 * Forwards to Context.obtainStyledAttributes; the caller must recycle the returned TypedArray.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class ThemeAttributes {

  public static TypedArray obtainStyledAttributes(
      Context context, AttributeSet attrs, int[] styleable, int defStyleAttr, int defStyleRes) {
    return context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);
  }
}
