// Stand-in for androidx.emoji's bundled font config, which the registry here does not serve: no
// font is bundled; Android draws emoji with its own font.
package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {

    public BundledEmojiCompatConfig(Context context) {
    }
}
