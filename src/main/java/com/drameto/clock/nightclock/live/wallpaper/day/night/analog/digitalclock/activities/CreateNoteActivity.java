/*
 * Builds the note-entry screen: it opens a writable database, looks up the form views, fills the
 * note-type spinner from the note_type array and switches the two checkboxes whenever the type
 * changes. Choosing the first type enables and checks the first box and disables the second. Any
 * other type does the reverse and also unchecks the first box. Save clicks go to ClickListener and
 * checkbox changes go to CheckedChangeListener, each created with this activity and an index. An
 * SQLiteException anywhere in setup prints its trace and closes the screen.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activities;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatButton;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

import database.DatabaseHelper;

import helpers.BaseActivity;
import helpers.CheckedChangeListener;

import intrinsics.Intrinsics;

import listeners.ClickListener;

public final class CreateNoteActivity extends BaseActivity {
    public SQLiteDatabase database;
    public AppCompatButton saveButton;
    public EditText titleField;
    public EditText descriptionField;
    public Spinner noteTypeSpinner;
    public DatePicker datePicker;
    public TimePicker timePicker;
    public CheckBox firstCheckBox;
    public CheckBox secondCheckBox;
    public TextView timeText;
    public TextView dateText;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_create_note);
        // View lookup and listener wiring sit inside the try, so a database that cannot be opened
        // for writing ends the activity before any listener is attached.
        try {
            database = new DatabaseHelper(this).getWritableDatabase();
            saveButton = findViewById(R.id.btnSave);
            titleField = findViewById(R.id.txttitle);
            descriptionField = findViewById(R.id.description);
            noteTypeSpinner = findViewById(R.id.spinnerNoteType);
            datePicker = findViewById(R.id.datePicker);
            timePicker = findViewById(R.id.timePicker);
            timeText = findViewById(R.id.txtTime);
            dateText = findViewById(R.id.txtDate);

            firstCheckBox = findViewById(R.id.checkBox);
            secondCheckBox = findViewById(R.id.checkBox2);


            // Starting state: both pickers are visible and the time and date labels are hidden;
            // nothing in this class makes the labels visible again.
            if (datePicker != null) {
                datePicker.setVisibility(View.VISIBLE);
            }
            if (timePicker != null) {
                timePicker.setVisibility(View.VISIBLE);
            }
            if (timeText != null) {
                timeText.setVisibility(View.INVISIBLE);
            }
            if (dateText != null) {
                dateText.setVisibility(View.INVISIBLE);
            }

            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.note_type, android.R.layout.simple_spinner_item);
            Intrinsics.checkNotNullExpressionValue(adapter, "createFromResource(\n    \u2026pinner_item\n            )");

            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            if (noteTypeSpinner != null) {
                noteTypeSpinner.setAdapter(adapter);
            }


            // A Spinner reports its initial selection to this listener after layout, so the first
            // type's checkbox state is applied without the user touching it.
            if (noteTypeSpinner != null) {
                noteTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                        // Tests the row id, not the position; an ArrayAdapter reports a row's
                        // position as its id, so 0 means the first note type.
                        if (j == 0) {
                            if (firstCheckBox != null) {
                                firstCheckBox.setEnabled(true);
                            }
                            if (firstCheckBox != null) {
                                firstCheckBox.setChecked(true);
                            }
                            if (secondCheckBox != null) {
                                secondCheckBox.setEnabled(false);
                            }
                            if (datePicker != null) {
                                datePicker.setVisibility(View.VISIBLE);
                            }
                            // Returning here only skips the last step, because it is the final
                            // statement of the branch.
                            if (timePicker == null) {
                                return;
                            }
                            timePicker.setVisibility(View.VISIBLE);
                        } else {
                            // Any type after the first: the second box becomes the enabled,
                            // checked one.
                            if (firstCheckBox != null) {
                                firstCheckBox.setEnabled(false);
                            }
                            if (secondCheckBox != null) {
                                secondCheckBox.setEnabled(true);
                            }
                            if (secondCheckBox != null) {
                                secondCheckBox.setChecked(true);
                            }
                            if (firstCheckBox != null) {
                                firstCheckBox.setChecked(false);
                            }
                            // Both branches leave the pickers visible, so only the checkboxes
                            // differ between note types.
                            if (datePicker != null) {
                                datePicker.setVisibility(View.VISIBLE);
                            }
                            if (timePicker == null) {
                                return;
                            }
                            timePicker.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }
            CheckBox checkBox = firstCheckBox;
            if (checkBox != null) {
                // Each checkbox gets its own listener, created with 0 for the first box and 1 for
                // the second.
                checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
            }
            CheckBox checkBox2 = secondCheckBox;
            if (checkBox2 != null) {
                checkBox2.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
            }
            Button button = saveButton;
            if (button != null) {
                // Created with index 1 here, while LockEdgeScreenSaverActivity passes 2 to the
                // same class.
                button.setOnClickListener(new ClickListener(this, 1));
            }
        } catch (SQLiteException e) {
            // Only SQLiteException is caught; the screen closes instead of staying open without a
            // database.
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Holds 0, the same row id the spinner listener treats as the first note type.
     */
    public static final int DEFAULT_NOTE_TYPE;

    static {
        DEFAULT_NOTE_TYPE = 0;
    }
}
