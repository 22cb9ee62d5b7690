/*
 * Lists every time zone ID the runtime knows, with its whole-hour raw offset and display name, in
 * a vertical RecyclerView. It also shows the device's current zone name and today's date. The
 * activity and the adapter share one ArrayList: onCreate fills it, then passes the same reference
 * to the adapter. Row clicks go to an ItemClickListener, which receives the adapter, the position,
 * the item and the activity; search text goes to a SearchQueryListener given the activity.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

import common.BaseActivity;
import common.ItemClickListener;
import common.SearchQueryListener;
import model.TimeZoneItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class WorldClock_Activity extends BaseActivity {
    public TextClock currentTimeZoneClock;
    public TextView currentCountryDate;
    public TextView selectedZoneDate;
    public TextView currentTimeZoneText;
    public TextView selectedTimeZoneText;
    public TextClock selectedZoneTime;
    public ArrayList<TimeZoneItem> timeZoneList;
    public RecyclerView worldClockRecycler;
    public WorldClockAdapter adapter;
    public SearchView searchView;

    /**
     * The adapter stores the list reference it is given rather than a copy, so it shows the
     * activity's own timeZoneList.
     */
    public final class WorldClockAdapter extends RecyclerView.Adapter<WorldClockAdapter.TimeZoneViewHolder> {
        public ArrayList<TimeZoneItem> items;

        public final class TimeZoneViewHolder extends RecyclerView.ViewHolder {
            public TextView timeZoneName;
            public TextView timeDifference;
            public TextView country;

            public TimeZoneViewHolder(View itemView) {
                super(itemView);
                View findViewById = itemView.findViewById(R.id.timeZone);
                this.timeZoneName = (TextView) findViewById;
                View findViewById2 = itemView.findViewById(R.id.timeDifference);
                this.timeDifference = (TextView) findViewById2;
                View findViewById3 = itemView.findViewById(R.id.country);
                this.country = (TextView) findViewById3;
            }
        }

        public WorldClockAdapter(ArrayList<TimeZoneItem> items2) {
            this.items = items2;
        }

        @Override
        public TimeZoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.worldclock_layout, parent, false);
            return new TimeZoneViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TimeZoneViewHolder holder, int position) {
            // Binds the item's zone ID, whole-hour offset and display name into the row's three
            // text views. A fresh click listener carrying this position is set on each bind.
            Object obj = this.items.get(position);
            TimeZoneItem item = (TimeZoneItem) obj;
            holder.timeZoneName.setText(item.zoneId);
            holder.timeDifference.setText(item.offset);
            holder.country.setText(item.displayName);
            holder.itemView.setOnClickListener(new ItemClickListener(this, position, item, WorldClock_Activity.this));
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so row holders are never reused across
            // positions. onCreateViewHolder ignores the type and inflates the same layout for
            // every row.
            return position;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world_clock_);
        Calendar calendar = Calendar.getInstance();
        TimeZone mTimeZone = calendar.getTimeZone();
        String id = mTimeZone.getID();
        // Builds a debug string of display name, ID, raw offset and DST savings joined by colons;
        // it is only logged.
        String str = "" + mTimeZone.getDisplayName() + ':' + id + ':' + mTimeZone.getRawOffset() + ':' + mTimeZone.getDSTSavings();
        Log.d("TimeZone", "=" + str);
        Log.d("TimeZone", "=" + TimeZone.getDefault().getDisplayName());
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/new_digital.ttf");
        View findViewById = findViewById(R.id.currentTimeZone);
        this.currentTimeZoneText = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.selectedTimeZome);
        this.selectedTimeZoneText = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.selectedZoneTime);
        this.selectedZoneTime = (TextClock) findViewById3;
        View findViewById4 = findViewById(R.id.selectedZoneDate);
        this.selectedZoneDate = (TextView) findViewById4;
        View findViewById5 = findViewById(R.id.currentTimeZonefirst);
        this.currentTimeZoneClock = (TextClock) findViewById5;
        View findViewById6 = findViewById(R.id.currentcountrydate);
        this.currentCountryDate = (TextView) findViewById6;
        View findViewById7 = findViewById(R.id.selectedZoneDate);
        this.selectedZoneDate = (TextView) findViewById7;
        View findViewById8 = findViewById(R.id.searchTimeZone);
        this.searchView = (SearchView) findViewById8;
        TextClock textClock = this.currentTimeZoneClock;
        textClock.setTypeface(face);
        TextClock textClock2 = this.selectedZoneTime;
        textClock2.setTypeface(face);
        View findViewById9 = findViewById(R.id.worldClockRecycler);
        this.worldClockRecycler = (RecyclerView) findViewById9;
        this.timeZoneList = new ArrayList<>();
        // The default zone's display name goes both into the label and into the current-zone clock
        // view.
        TimeZone mydefault = TimeZone.getDefault();
        TextView textView = this.currentTimeZoneText;
        textView.setText(mydefault.getDisplayName());
        TextClock textClock3 = this.currentTimeZoneClock;
        textClock3.setText(mydefault.getDisplayName());
        // The date pattern is month-day-year with dashes. The current and selected date views both
        // start from this same device-local date.
        String Date2 = new SimpleDateFormat("MM-dd-yyyy").format(Calendar.getInstance().getTime());
        TextView textView2 = this.currentCountryDate;
        textView2.setText(Date2);
        TextView textView3 = this.selectedZoneDate;
        textView3.setText(Date2);
        String[] ids = TimeZone.getAvailableIDs();
        int length = ids.length;
        int i = 0;
        // i2 keeps the index before the increment, so each ID in the available-IDs array is
        // visited exactly once, in array order.
        while (i < length) {
            int i2 = i;
            i++;
            Log.d("availableTimeZones", "id: " + ids[i2]);
            TimeZone mTimeZone2 = TimeZone.getTimeZone(ids[i2]);
            int raw = mTimeZone2.getRawOffset();
            String id2 = mTimeZone2.getID();
            String displayName = mTimeZone2.getDisplayName();
            // Offset from GMT in whole hours
            TimeZoneItem item = new TimeZoneItem(id2, "" + TimeUnit.HOURS.convert((long) raw, TimeUnit.MILLISECONDS), displayName);
            getTimeZoneList().add(item);
            Log.d("GMtOffset", "" + TimeUnit.HOURS.convert((long) raw, TimeUnit.MILLISECONDS));
        }
        // The RecyclerView is set up only after the list is fully filled, so the adapter sees
        // every zone from the start.
        getRecycler().setHasFixedSize(true);
        getRecycler().setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.adapter = new WorldClockAdapter(getTimeZoneList());
        RecyclerView recycler = getRecycler();
        WorldClockAdapter worldClockAdapter = this.adapter;
        recycler.setAdapter(worldClockAdapter);
        SearchView searchView2 = this.searchView;
        searchView2.setOnQueryTextListener(new SearchQueryListener(this));
    }

    public final ArrayList<TimeZoneItem> getTimeZoneList() {
        return this.timeZoneList;
    }

    public final RecyclerView getRecycler() {
        return this.worldClockRecycler;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        // Only logs the trim level; the actual trimming is left to the superclass.
        Log.d("trimedlevel", level + "  lovel  ");
        super.onTrimMemory(level);
    }
}
