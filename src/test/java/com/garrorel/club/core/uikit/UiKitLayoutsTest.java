/*
 * Robolectric tests that inflate three screen layouts under the app theme and read the UiKit
 * toolbar and table row back from them. They check visibility, text taken from string resources
 * and, for the search field, its background color. Every view is looked up by id inside the
 * inflated tree, so a renamed id or a changed layout fails here as a null view or a failed cast.
 */
package com.garrorel.club.core.uikit;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Inflates the app's layouts and checks that the UiKit views show the UiKit attributes set there. */
@RunWith(RobolectricTestRunner.class)
public class UiKitLayoutsTest {

    /**
     * Theme attributes used by the UiKit views resolve against AppTheme rather than the
     * application's default theme.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private View inflate(int layoutRes) {
        // With no parent, the root's layout params are not applied; the tests only read views and
        // their attributes.
        return LayoutInflater.from(context).inflate(layoutRes, null, false);
    }

    @Test
    public void toolbarShowsItsTitleAndActionText() {
        View screen = inflate(R.layout.auth_fragment_change_password);

        TextView title = screen.findViewById(R.id.toolbarTitleTextView);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(context.getString(R.string.auth_change_password_title), title.getText().toString());
        TextView action = screen.findViewById(R.id.toolbarActionButton);
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals(context.getString(R.string.auth_change_password_cancel), action.getText().toString());
    }

    @Test
    public void toolbarInSearchContentShowsTheDarkSearchFieldWithItsHint() {
        View screen = inflate(R.layout.create_program_fragment_catalog_search);

        // In the search content the title is GONE while the search view is shown.
        assertEquals(View.GONE, screen.findViewById(R.id.toolbarTitleTextView).getVisibility());
        View searchView = screen.findViewById(R.id.toolbarSearchView);
        assertEquals(View.VISIBLE, searchView.getVisibility());
        // Searching from searchView rather than the screen scopes the lookup to that view's own
        // field.
        EditText searchField = searchView.findViewById(R.id.contentEditText);
        assertEquals(context.getString(R.string.programs_creation_add_product_search_hint), searchField.getHint().toString());
        // The cast requires the background to be a GradientDrawable; its fill is compared as the
        // default color of its color state list.
        GradientDrawable background = (GradientDrawable) searchField.getBackground();
        assertEquals(ContextCompat.getColor(context, R.color.uikit_gray_1), background.getColor().getDefaultColor());
    }

    @Test
    public void tableRowShowsItsRadioButtonTextAndEndLabel() {
        View screen = inflate(R.layout.create_program_fragment_catalog_product_details);

        UiKitTableRow row = screen.findViewById(R.id.exactTimeTableRow);
        // The start view type decides which of radioButton and checkbox shows; here the radio
        // button is expected visible and the checkbox gone.
        assertEquals(UiKitTableRow.StartViewType.RADIO_BUTTON, row.getStartViewType());
        assertEquals(View.VISIBLE, row.findViewById(R.id.radioButton).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.checkbox).getVisibility());
        assertEquals(context.getString(R.string.programs_creation_add_product_inside_page_exact_time),
                ((TextView) row.findViewById(R.id.textView)).getText().toString());
        TextView endLabel = row.findViewById(R.id.endLabelTextView);
        assertEquals(View.VISIBLE, endLabel.getVisibility());
        assertEquals(context.getString(R.string.programs_creation_add_product_inside_page_current_time_none),
                endLabel.getText().toString());
    }
}
