package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/** Stand-in for the library's radio button base, which Maven Central doesn't serve. */
public class AppCompatRadioButton extends RadioButton {

    public AppCompatRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
