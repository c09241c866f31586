/*
 * Backs a dropdown with a fixed string array and colors each row's text as it is drawn. The row
 * whose index equals selectedPosition gets the selected color, and every other row gets the normal
 * text color.
 */
package app.preview

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R

class ColorHighlightAdapter(context: Context, items: Array<String>) :
    ArrayAdapter<String>(context, R.layout.dropdown_menu_popup_item, items) {
    @JvmField
    var selectedPosition: Int = -1

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast only works if the root view of the dropdown item layout is a TextView.
        val view = super.getView(position, convertView, parent) as TextView

        Log.e("ItemPosition__", "getView: $selectedPosition")
        // Set text color based on whether this item is selected
        if (position == selectedPosition) {
            view.setTextColor(ContextCompat.getColor(context, R.color.selected_color))
        } else {
            // Setting the normal color matters even here, because a recycled convertView may still
            // carry the highlight color from an earlier row.
            view.setTextColor(ContextCompat.getColor(context, R.color.text_color))
        }

        return view
    }
}
