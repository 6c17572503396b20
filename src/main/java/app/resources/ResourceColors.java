/*
 * Reads the color state list at the given index from the typed array.
 */
package app.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public class ResourceColors {

  public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
    return attributes.getColorStateList(index);
  }
}
