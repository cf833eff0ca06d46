package com.garrorel.club.core.uikit;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import com.garrorel.club.core.uikit.view.UiKitDottedUnderlineButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Inflates the UiKit layouts, whose views read the UiKit attributes set in them. */
@RunWith(RobolectricTestRunner.class)
public class UiKitLayoutsTest {

    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private View inflate(int layoutRes) {
        return LayoutInflater.from(context).inflate(layoutRes, null, false);
    }

    @Test
    public void toolbarSearchViewTakesTheDarkModeItsLayoutSets() {
        View toolbarContent = inflate(R.layout.uikit_toolbar_content);

        EditText searchField = toolbarContent.findViewById(R.id.toolbarSearchView).findViewById(R.id.contentEditText);
        GradientDrawable background = (GradientDrawable) searchField.getBackground();
        assertEquals(ContextCompat.getColor(context, R.color.uikit_gray_1), background.getColor().getDefaultColor());
    }

    @Test
    public void dottedUnderlineButtonReadsItsUnderlineFromTheLayout() {
        View description = inflate(R.layout.uikit_program_description_content);

        UiKitDottedUnderlineButton button = description.findViewById(R.id.button);
        assertEquals(ContextCompat.getColor(context, R.color.uikit_accent), button.getUnderlineColor());
        assertEquals(context.getResources().getDimension(R.dimen.uikit_dotted_underline_on_length), button.getUnderlineOnLength(), 0f);
    }
}
