/*
 * Backs a list of language cards. Each row shows the name at its position in
 * ColorConstants.languages. Tapping a card records its position in selectedIndex and passes it to
 * languageSelector, which stores the matching entry of ColorConstants.languageResIds in
 * LanguageConfig.languageId and redraws the list so that card alone turns blue.
 */
package app.exitdialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.logo.ColorConstants
import com.galnotor.logomaker.LogoMakerHomeActivity
import com.galnotor.logomaker.R

class LanguageAdapter(activity: LogoMakerHomeActivity)
    : ArrayAdapter<Any>(activity,
        R.layout.single_language_layout
) {
    private val activity: Context = activity
    /**
     * Starts at -1, which matches no position, so no card is highlighted until one is tapped.
     */
    var selectedIndex = -1
    // The picked row becomes the language that "Change" applies, and the highlight moves to it.
    val languageSelector: (Int) -> Unit = {
        LanguageConfig.languageId = ColorConstants.languageResIds[it]
        notifyDataSetChanged()
    }

    companion object {
        const val defaultIndex = 0
    }

    override fun getCount(): Int {
        // Fixed row count, so positions 0 to 32 index both ColorConstants arrays, and each array
        // must hold at least 33 entries.
        return 33
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled card keeps another row's color, tag, text and listener, so every one of them
        // is set again below on each call.
        val view = convertView
                ?: LayoutInflater.from(activity).inflate(R.layout.single_language_layout, null)

        val cardView = view as CardView
        // Set on every bind so a recycled card's click reports the row it shows now, not the row
        // it was first inflated for.
        cardView.tag = position
        cardView.setCardBackgroundColor(
                if (position == selectedIndex)
                    activity.resources.getColor(R.color.blue)
                else
                    activity.resources.getColor(R.color.white)
        )
        view.findViewById<TextView>(R.id.language_title_text_view).text = ColorConstants.languages[position]


        // the card's tag holds the position of the clicked language
        view.setOnClickListener {
            selectedIndex = it.tag as Int

            languageSelector(selectedIndex)
        }

        return view
    }
}
