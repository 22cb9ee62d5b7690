/*
 * Lists selectable languages from CollectionUtils.createList in a RecyclerView through
 * LanguageAdapter. On back it makes two k_2 calls, then opens SettingActivity only when the
 * "AGREE" flag in "mypref" is true. It closes itself either way.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import android.support.v4.media.b_2;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.k_2;
import androidx.recyclerview.widget.RecyclerView;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.settings.SettingActivity;

import adapters.LanguageAdapter;

import collections.CollectionUtils;

import compat.CompatActivity;

import intrinsics.Intrinsics;

public final class LanguageTranslateActivity extends CompatActivity {
    public RecyclerView recyclerView;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_trasnlate);
        View findViewById = findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.toolbar)");
        Toolbar toolbar = (Toolbar) findViewById;
        // Kept in a field because onBackPressed reads the "AGREE" flag from it.
        preferences = getSharedPreferences("mypref", 0);

        View findViewById2 = findViewById(R.id.language_translate);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.language_translate)");
        recyclerView = (RecyclerView) findViewById2;

        LanguageAdapter languageAdapter = new LanguageAdapter(this, CollectionUtils.createList());
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(languageAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
    }

    @Override
    public void onBackPressed() {
        // Both calls run before the preference check, so they happen on every back press whatever
        // the flag holds.
        new k_2(this, 9).m("snc_user_not_change_language", "backPress", "notChangeLanguage");
        new k_2(this, 9).n("snc_pro_not_change_language", "pro_lng_backPress");
        SharedPreferences sharedPreferences = this.preferences;
        boolean z = false;
        // A missing preferences object and an unset key both count as false, so only an explicit
        // true leads to the settings screen.
        if (sharedPreferences != null && sharedPreferences.getBoolean("AGREE", false)) {
            z = true;
        }
        if (z) {
            startActivity(new Intent(this, SettingActivity.class));
        }
        // Runs in both cases: without the flag, back just closes this screen; with it, the
        // settings screen takes its place.
        finish();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int i) {
        // The trim level goes to b_2.x before the superclass handles it.
        b_2.x(i, "  lovel  ", "trimedlevel");
        super.onTrimMemory(i);
    }
}
