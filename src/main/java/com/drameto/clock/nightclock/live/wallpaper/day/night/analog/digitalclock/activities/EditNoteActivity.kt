/*
 * Shows an edit form for one row of the tasks table, picked by the "rowID" extra, and wires the
 * form's spinner, two checkboxes and save button. onCreate sets up ads once, opens a writable
 * database, binds the views, then attaches the note-type spinner listener before reading the row.
 * If the row exists, its title, description and type fill the form and the date and time widgets
 * are hidden. The local flag skipInitialSelection links the row load to the spinner listener, so
 * the spinner's first callback does not overwrite the loaded state. The checkbox and save
 * listeners are attached last and receive the row id read at start.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activities

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.support.v4.media.b_2
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import ads.Ads
import callbacks.AdCallback
import db.DatabaseHelper
import listeners.NoteCheckedListener
import listeners.NoteSaveClickListener

class EditNoteActivity : AppCompatActivity(), AdCallback {
    /**
     * All view and database fields stay null until onCreate assigns them, so other code reaching
     * them earlier gets null.
     */
    var database: SQLiteDatabase? = null
    var titleInput: EditText? = null
    var descriptionInput: EditText? = null
    var noteTypeSpinner: Spinner? = null
    var datePicker: DatePicker? = null
    var timePicker: TimePicker? = null
    var selectTimeText: TextView? = null
    var selectDateText: TextView? = null
    var checkBox: CheckBox? = null
    var checkBox2: CheckBox? = null
    var saveButton: AppCompatButton? = null
    @SuppressLint("SimpleDateFormat")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_note)
        // Set up the shared ads instance and the Mobile Ads SDK only once
        if (Ads.instance == null) {
            // The shared instance is set before the SDK call, so if initialization throws, later
            // screens see a non-null instance and do not retry.
            Ads.instance = Ads.defaultInstance
            try {
                MobileAds.initialize(applicationContext) {}
                val builder = RequestConfiguration.Builder()
                val testDeviceIds = listOf(
                    "A21B577BF303C9E520B6FA1835F43293",
                    "5D968B4D7F8F3DCFB918466081B3453C",
                    "9F0C25ED02E1F05E80D27B5E28D48CAC"
                )
                // Ad requests from the listed device ids are served as test ads.
                builder.setTestDeviceIds(testDeviceIds)
                MobileAds.setRequestConfiguration(builder.build())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.d("adsInit", "   AdsClass")
        }
        // The database is opened for writing because the same instance is handed on through this
        // activity to the save listener.
        database = DatabaseHelper(this).writableDatabase
        titleInput = findViewById<View>(R.id.txttitle) as EditText
        descriptionInput = findViewById<View>(R.id.description) as EditText
        noteTypeSpinner = findViewById<View>(R.id.spinnerNoteType) as Spinner
        datePicker = findViewById<View>(R.id.datePicker2) as DatePicker
        timePicker = findViewById<View>(R.id.timePicker2) as TimePicker
        selectTimeText = findViewById<View>(R.id.txt_selecttime) as TextView
        selectDateText = findViewById<View>(R.id.txt_selectdate) as TextView
        checkBox = findViewById<View>(R.id.chkbox) as CheckBox
        checkBox2 = findViewById<View>(R.id.chkbox2) as CheckBox
        saveButton = findViewById(R.id.btnSave)
        val intent = intent
        val inputId = intent.extras
        // With no extras the id is null and the query below compares _id with NULL, which matches
        // no row, so the form stays blank; with extras but no "rowID" key getLong gives 0.
        val id = inputId?.getLong("rowID")
        Log.d("idValue", "onCreate: $id")
        // Both pickers start visible and are hidden only when a stored row is loaded below.
        datePicker?.visibility = View.VISIBLE
        timePicker?.visibility = View.VISIBLE
        val spinnerAdapter = ArrayAdapter.createFromResource(
            this,
            R.array.note_type,
            android.R.layout.simple_spinner_item
        )
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // Bind the adapter to the spinner
        noteTypeSpinner?.adapter = spinnerAdapter
        // Set when a row is loaded, so the first callback after layout keeps the loaded state.
        var skipInitialSelection = false
        noteTypeSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (skipInitialSelection) {
                    skipInitialSelection = false
                    return
                }
                // ArrayAdapter item ids equal positions, so id 0 is the first note type, e.g.
                // choosing position 1 disables the first checkbox and checks the second.
                if (id == 0L) {
                    checkBox?.isEnabled = true
                    checkBox2?.isEnabled = false
                    checkBox?.isChecked = true
                    datePicker?.visibility = View.VISIBLE
                    // Leaves onItemSelected early when the time picker is null, which makes the
                    // following !! safe.
                    timePicker?: return
                    timePicker!!.visibility = View.VISIBLE
                } else {
                    checkBox?.isEnabled = false
                    checkBox2?.isEnabled = true
                    checkBox2?.isChecked = true
                    datePicker?.visibility = View.VISIBLE
                    timePicker?: return
                    timePicker!!.visibility = View.VISIBLE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}

        }
        // At most one row is expected; only the first row is read.
        val query = database?.rawQuery("select * from tasks where _id=$id", null)
        query?.let {
            if (it.moveToFirst()) {
                // Set only when a row is found, so a blank form still lets the first spinner
                // callback set the checkboxes.
                skipInitialSelection = true
                val iterator = it.getColumnIndexOrThrow("title")
                val title = it.getString(iterator)
                val iterator2 = it.getColumnIndexOrThrow("description")
                val description = it.getString(iterator2)
                titleInput?.setText(title)
                descriptionInput?.setText(description)
                val iterator3 = it.getColumnIndexOrThrow("type")
                val type = it.getString(iterator3)

                // The stored type string is compared with the spinner's entries; if it matches
                // neither, the spinner keeps its default position and the widgets keep their
                // earlier state.
                if (type == noteTypeSpinner?.getItemAtPosition(0)) {
                    noteTypeSpinner?.setSelection(0)

                    checkBox?.isChecked = false
                    checkBox?.isEnabled = false
                    checkBox2?.isChecked = false
                    checkBox2?.isEnabled = false
                    datePicker?.visibility = View.INVISIBLE
                    timePicker?.visibility = View.INVISIBLE
                    selectTimeText?.visibility = View.INVISIBLE
                    selectDateText?.visibility = View.INVISIBLE
                } else if (type == noteTypeSpinner!!.getItemAtPosition(1)) {
                    noteTypeSpinner?.setSelection(1)

                    checkBox?.isChecked = false
                    checkBox?.isEnabled = false
                    checkBox2?.isChecked = false
                    checkBox2?.isEnabled = false
                    datePicker?.visibility = View.INVISIBLE
                    timePicker?.visibility = View.INVISIBLE
                    selectTimeText?.visibility = View.INVISIBLE
                    selectDateText?.visibility = View.INVISIBLE
                }
                val iterator4 = it.getColumnIndexOrThrow("time")
                // A null column becomes the text "null" through toString, which never equals the
                // not-set string, so the pickers stay as set above.
                val time = it.getString(iterator4).toString()
                // A stored time equal to the not-set string means no alert, so both checkboxes are
                // cleared and every date and time widget is hidden, whatever the type.
                if (time == getString(R.string.Not_Set_Alert)) {
                    checkBox?.isChecked = false
                    checkBox2?.isChecked = false
                    datePicker?.visibility = View.INVISIBLE
                    timePicker?.visibility = View.INVISIBLE
                    selectTimeText?.visibility = View.INVISIBLE
                    selectDateText?.visibility = View.INVISIBLE
                }
            }
            // The cursor is closed whether or not a row was found.
            it.close()
        }
        // The two checkbox listeners differ only by index 0 or 1, matching the spinner positions
        // that enable each box.
        checkBox?.setOnCheckedChangeListener(NoteCheckedListener(this,0))
        checkBox2?.setOnCheckedChangeListener(NoteCheckedListener(this,1))
        // Receives the possibly null row id read from the extras.
        saveButton?.setOnClickListener(NoteSaveClickListener(this,id,0))

    }


    override fun onLowMemory() {
        super.onLowMemory()

    }

    override fun onTrimMemory(level:Int) {
        b_2.x(level,"  lovel  ","trimedlevel")
        super.onTrimMemory(level)
    }

    /**
     * The ad callbacks are empty, so ad events change nothing on this screen.
     */
    override fun onAdShown() {
    }

    override fun onAdClosed() {
    }

    override fun onAdFailedToShow() {
    }

    companion object {

        const val defaultValue = 0

    }
}
