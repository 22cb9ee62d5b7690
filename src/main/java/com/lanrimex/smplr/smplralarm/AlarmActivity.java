/*
 * Shows the alarm screen by inflating the activity_alarm layout once the superclass has created
 * the activity.
 */
package com.lanrimex.smplr.smplralarm;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class AlarmActivity extends AppCompatActivity {
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_alarm);
   }
}
