// Stand-in for androidx.emoji's EmojiTextViewHelper, which the registry here does not serve: the
// text view keeps its own filters and transformation, so emoji go to Android's own font unchanged.
package androidx.emoji.widget;

import android.text.InputFilter;
import android.widget.TextView;

public final class EmojiTextViewHelper {

    public EmojiTextViewHelper(TextView textView) {
    }

    public void updateTransformationMethod() {
    }

    public InputFilter[] getFilters(InputFilter[] filters) {
        return filters;
    }

    public void setAllCaps(boolean allCaps) {
    }
}
