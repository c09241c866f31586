/*
 * Checks ColorHighlightAdapter's rows against two colour resources: a row takes selected_color
 * only when its position equals selectedPosition, a plain field the test sets directly, and
 * text_color otherwise.
 */
package app.preview;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

@RunWith(RobolectricTestRunner.class)
public class ColorHighlightAdapterTest {

    @Test
    public void onlyTheSelectedRowTakesTheSelectedColour() {
        Context context = RuntimeEnvironment.getApplication();
        ColorHighlightAdapter adapter = new ColorHighlightAdapter(context, new String[]{"None", "Torch", "Alarm"});
        FrameLayout parent = new FrameLayout(context);
        int selected = ContextCompat.getColor(context, R.color.selected_color);
        int normal = ContextCompat.getColor(context, R.color.text_color);

        // Before any selection is set, row 1 is drawn in the normal colour.
        assertEquals(normal, ((TextView) adapter.getView(1, null, parent)).getCurrentTextColor());
        adapter.selectedPosition = 1;
        // With no view to reuse, the row is built fresh for position 1, shows its label and takes
        // the selected colour.
        TextView row = (TextView) adapter.getView(1, null, parent);
        assertEquals(selected, row.getCurrentTextColor());
        assertEquals("Torch", row.getText().toString());
        // a recycled view loses the highlight
        assertEquals(normal, ((TextView) adapter.getView(2, row, parent)).getCurrentTextColor());
    }
}
