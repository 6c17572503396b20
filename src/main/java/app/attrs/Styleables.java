package app.attrs;

import com.sariwastudio.framekalenderindonesia.R;

public class Styleables {

  // Ids in ascending order, as obtainStyledAttributes wants them.
  public static final int[] materialRadioButton = {R.attr.buttonTint, R.attr.useMaterialThemeColors};
}
