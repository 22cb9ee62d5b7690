package com.lanrimex.smplr.smplralarm.apis;

import androidx.activity.o_2;

import com.lanrimex.smplr.smplralarm.models.WeekDays;

import java.util.Comparator;

/**
 * Only valid for WeekDays elements; any other type fails the cast with ClassCastException.
 */
public final class WeekDaysAPI$getWeekDays$$inlined$sortedBy$1<T> implements Comparator<T> {
   // Orders week days by their enum ordinal
   @Override
   public final int compare(T first, T second) {
      return o_2.w(((WeekDays)first).ordinal(), ((WeekDays)second).ordinal());
   }
}
