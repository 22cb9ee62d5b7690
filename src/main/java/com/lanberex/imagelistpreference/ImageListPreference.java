/*
 * A ListPreference whose choice dialog shows an image, a label and a radio button for each entry.
 * The constructor reads the ilp_ attributes into the public fields, may replace the tint colours
 * with ints saved in the default shared preferences, and loads the entry image ids. When the
 * dialog is prepared, each entry becomes a ListItem paired with the image at the same index and
 * marked selected if its value equals the current value. An ImageAdapter then renders those items
 * with the chosen row layout, and a tap is forwarded to the inherited click handling.
 */
package com.lanberex.imagelistpreference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link ListPreference} which displays images in addition to text for the entries.
 */
public class ImageListPreference extends ListPreference {
  /**
   * Image ids by entry index. This list may be shorter than the entries; any later entry then gets
   * 0 and shows errorImage.
   */
  public List<Integer> imageIds = new ArrayList<Integer>();
  /**
   * Applied as a colour filter to every image unless it is 0; the default is black.
   */
  public int tint;
  public int backgroundTint;
  public int errorImage;
  public boolean useCard;
  /**
   * A non-zero layout id here wins over both built-in row layouts.
   */
  public int itemLayout;

  public ImageListPreference(Context context, final AttributeSet attrs) {
    super(context, attrs);
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImageListPreference);
    try {
      final int entryImagesResId = ta.getResourceId(R.styleable.ImageListPreference_ilp_entryImages, 0);
      String tintKey = ta.getNonResourceString(R.styleable.ImageListPreference_ilp_tintKey);
      String backgroundTintKey = ta.getNonResourceString(R.styleable.ImageListPreference_ilp_backgroundTintKey);
      tint = ta.getColor(R.styleable.ImageListPreference_ilp_tint, Color.BLACK);
      backgroundTint = ta.getColor(R.styleable.ImageListPreference_ilp_backgroundTint, 0);
      errorImage = ta.getResourceId(R.styleable.ImageListPreference_ilp_errorImage, 0);
      useCard = ta.getBoolean(R.styleable.ImageListPreference_ilp_useCard, false);
      itemLayout = ta.getResourceId(R.styleable.ImageListPreference_ilp_itemLayout, 0);
      // A colour stored under the named key replaces the XML value; if the key holds nothing, the
      // XML colour or its default stays.
      if (tintKey != null)
        tint = prefs.getInt(tintKey, tint);
      if (backgroundTintKey != null)
        backgroundTint = prefs.getInt(backgroundTintKey, backgroundTint);
      // The colour, card and layout fields are set before this lookup, so if it throws, for
      // example because ilp_entryImages is missing and the id is 0, those values survive and
      // imageIds simply stays empty.
      TypedArray ids = context.getResources().obtainTypedArray(entryImagesResId);
      for (int i = 0; i < ids.length(); i++) {
        imageIds.add(ids.getResourceId(i, 0));
      }
      ids.recycle(); //clean memory
    } catch (Exception e) {
      // Print the exception but just use defaults if fail
      e.printStackTrace();
    } finally {
      ta.recycle(); //return the array to the pool
    }
  }

  @Override
  public void onPrepareDialogBuilder(AlertDialog.Builder builder) {
    String selectedValue = getValue();
    List<ListItem> items = new ArrayList<ListItem>();
    // Entry values must have at least as many items as entries, since both are indexed by i. If
    // getValue returned null, equals is false for every entry and no radio button is checked.
    int numItems = getEntries().length;

    //initialize our list of image/text entries
    for (int i = 0; i < numItems; i++) {
      int image = 0;
      if (imageIds.size() > i)
        image = imageIds.get(i);
      items.add(new ListItem(getEntries()[i], image, getEntryValues()[i].equals(selectedValue)));
    }

    // Layout precedence is itemLayout if it is set, otherwise the card layout when useCard is
    // true, otherwise the plain row.
    int listItemId = R.layout.imagelistpreference_item;
    if (useCard)
      listItemId = R.layout.imagelistpreference_item_card;
    if (itemLayout != 0)
      listItemId = itemLayout;

    ImageAdapter mAdapter = new ImageAdapter(getContext(), listItemId, items);
    builder.setAdapter(mAdapter, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // The tapped position is passed on, with the same dialog, to the inherited onClick.
        ImageListPreference.super.onClick(dialog, which);
      }
    });

    super.onPrepareDialogBuilder(builder);
  }

  public class ImageAdapter extends ArrayAdapter<ListItem> {
    public int layoutId;
    public List<ListItem> items;

    public ImageAdapter(Context context, int textViewResourceId, List<ListItem> objects) {
      super(context, textViewResourceId, objects);
      layoutId = textViewResourceId;
      items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder viewHolder;
      // A new row is inflated only when there is no view to reuse; its child views are cached in a
      // ViewHolder stored as the row's tag.
      if (convertView == null) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        try {
          convertView = inflater.inflate(layoutId, parent, false);
          viewHolder = new ViewHolder();
          viewHolder.title = (TextView) convertView.findViewById(R.id.imagelistpreference_text);
          viewHolder.icon = (ImageView) convertView.findViewById(R.id.imagelistpreference_image);
          viewHolder.radio = (RadioButton) convertView.findViewById(R.id.imagelistpreference_radio);
          convertView.setTag(viewHolder);
        } catch (Exception e) {
          //if we can't properly draw the layout pass it off to default to preserve functionality
          e.printStackTrace();
          // If inflating fails, ArrayAdapter builds its own view from the same layout id instead.
          return super.getView(position, null, parent);
        }
      } else {
        viewHolder = (ViewHolder) convertView.getTag();
      }

      //if we're missing anything just fall back to the default view
      if (viewHolder == null)
        return super.getView(position, convertView, parent);

      ListItem item = items.get(position);
      viewHolder.title.setText(item.text);
      // An image id of 0 means the entry had no image of its own, so errorImage is shown in its
      // place.
      viewHolder.icon.setImageResource(item.imageRes == 0 ? errorImage : item.imageRes);
      if (tint != 0) //tint our images if we have one
        viewHolder.icon.setColorFilter(tint);
      if (backgroundTint != 0)
        viewHolder.icon.setBackgroundColor(backgroundTint);
      viewHolder.radio.setChecked(item.selected);
      return convertView;
    }
  }

  public class ListItem {
    public String text;
    public int imageRes;
    public boolean selected;

    public ListItem(CharSequence t, int image, boolean select) {
      // The label is converted to a String once, when the item is built.
      text = t.toString();
      imageRes = image;
      selected = select;
    }
  }

  public class ViewHolder {
    public TextView title;
    public ImageView icon;
    public RadioButton radio;
  }
}
