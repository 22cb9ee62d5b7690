/*
 * Shows a vertical, scrolling list of languages the user can choose from. onCreate inflates the
 * layout and gives the RecyclerView a linear layout manager. It then builds a fixed list of
 * LanguageItem entries, each holding a display name, a language code and a drawable, and hands
 * that list to a LanguageAdapter attached to the same view. What happens when a row is chosen is
 * left to the adapter.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.adapters.LanguageAdapter;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.models.LanguageItem;

import java.util.ArrayList;

public final class Language_tranlateActvity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_tranlate_actvity);


        // The cast and both null checks let the screen open even when the layout has no view with
        // this id; the list is then still built but never shown.
        RecyclerView language_tranlate = (RecyclerView) findViewById(R.id.language_tranlate);

        if (language_tranlate != null) {
            // Orientation 1 is LinearLayoutManager.VERTICAL and false turns off reverse layout, so
            // the first item added below sits at the top.
            language_tranlate.setLayoutManager(new LinearLayoutManager(this, 1, false));
        }

        // Rows appear in the order they are added: the default English entry first, then the rest
        // in alphabetical order of display name. Codes repeat across rows, such as "ar" on four
        // entries and "en" on five, so only the label and drawable tell those rows apart.
        ArrayList<LanguageItem> list = new ArrayList<LanguageItem>();
        list.add(new LanguageItem("English United State(Default)", "en", R.drawable.ic_united_arab_emirates));
        list.add(new LanguageItem("Afrikaans", "af", R.drawable.ic_afrikaans));
        list.add(new LanguageItem("Azerbaijan", "az", R.drawable.ic_azerbaijan));
        list.add(new LanguageItem("Bangladesh", "bn", R.drawable.ic_bangladesh));
        list.add(new LanguageItem("Brazil", "pt", R.drawable.ic_brazil));
        list.add(new LanguageItem("China", "zh", R.drawable.ic_china));
        list.add(new LanguageItem("Czech", "cs", R.drawable.ic_czech_republic));
        list.add(new LanguageItem("Denmark", "da", R.drawable.ic_denmark));
        list.add(new LanguageItem("Estonia", "et", R.drawable.ic_estonia));
        list.add(new LanguageItem("Finland", "fi", R.drawable.ic_finland));
        list.add(new LanguageItem("France", "fr", R.drawable.ic_french));
        list.add(new LanguageItem("Germany", "de", R.drawable.ic_german));
        list.add(new LanguageItem("Iceland", "is", R.drawable.ic_iceland));
        list.add(new LanguageItem("India", "hi", R.drawable.ic_hindi));
        list.add(new LanguageItem("Indonesia", "id", R.drawable.ic_indonesian));
        list.add(new LanguageItem("Iran", "fa", R.drawable.ic_iran));
        list.add(new LanguageItem("Italy", "it", R.drawable.ic_italy));
        list.add(new LanguageItem("Japan", "ja", R.drawable.ic_japanese));
        list.add(new LanguageItem("Kazakhstan", "ru", R.drawable.ic_kazakh));
        list.add(new LanguageItem("Korea", "ko", R.drawable.ic_korean));
        list.add(new LanguageItem("Kuwait", "ar", R.drawable.ic_kuwait));
        list.add(new LanguageItem("Malaysia", "ms", R.drawable.ic_malagasy));
        list.add(new LanguageItem("Mexico", "es", R.drawable.ic_mexico));
        list.add(new LanguageItem("Morocco", "ar", R.drawable.ic_morocco));
        list.add(new LanguageItem("Nepal", "ne", R.drawable.ic_nepali));
        list.add(new LanguageItem("Netherlands", "nl", R.drawable.ic_netherlands));
        list.add(new LanguageItem("Nigeria", "en", R.drawable.ic_nigeria));
        list.add(new LanguageItem("Norway", "no", R.drawable.ic_norwegian));
        list.add(new LanguageItem("Pakistan", "ur", R.drawable.ic_pakistan));
        list.add(new LanguageItem("Philippines", "en", R.drawable.ic_philippines));
        list.add(new LanguageItem("Romania", "ro", R.drawable.ic_romanianew));
        list.add(new LanguageItem("Russian", "ru", R.drawable.ic_russian));
        list.add(new LanguageItem("Saudi Arabia", "ar", R.drawable.ic_access_time));
        list.add(new LanguageItem("Singapore", "en", R.drawable.ic_singapore));
        list.add(new LanguageItem("Spain", "es", R.drawable.ic_spanish));
        list.add(new LanguageItem("Suriname", "nl", R.drawable.ic_suriname));
        list.add(new LanguageItem("Swaziland", "en", R.drawable.ic_switzerland));
        list.add(new LanguageItem("Tajikistan", "tg", R.drawable.ic_tajik));
        list.add(new LanguageItem("Thailand", "th", R.drawable.ic_thai));
        list.add(new LanguageItem("Turkey", "TR", R.drawable.ic_turkish));
        list.add(new LanguageItem("Ukraine", "uk", R.drawable.ic_ukrainian));
        list.add(new LanguageItem("United Arab Emirates", "ar", R.drawable.ic_united_arab_emirates));

        // The adapter gets this activity as its context together with the complete list, and the
        // list is not changed after this point, so the rows stay exactly as built above.
        LanguageAdapter adapter = new LanguageAdapter(this, list);
        if (language_tranlate != null) {
            language_tranlate.setAdapter(adapter);
        }
    }
}
