// Small working replacement for the androidx data binding runtime's TextViewBindingAdapter: the
// android:text adapter that the generated bindings call.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        // Unchanged plain text is not set again (keeps the cursor and avoids a relayout).
        if (text == oldText || (text == null && oldText.length() == 0)
                || (text != null && !(text instanceof Spanned) && TextUtils.equals(text, oldText))) {
            return;
        }
        view.setText(text);
    }
}
