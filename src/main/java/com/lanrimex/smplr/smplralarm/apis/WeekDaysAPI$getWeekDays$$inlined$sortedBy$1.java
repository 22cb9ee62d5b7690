/*
 * Comparator that getWeekDays passes to sortedWith; it casts both arguments to WeekDays, so an
 * element of any other type throws ClassCastException.
 */
package com.lanrimex.smplr.smplralarm.apis;

import kotlin.comparisons.ComparisonsKt;

import com.lanrimex.smplr.smplralarm.models.WeekDays;

import java.util.Comparator;

public final class WeekDaysAPI$getWeekDays$$inlined$sortedBy$1<T> implements Comparator<T> {
   // Orders week days by their enum ordinal
   @Override
   public final int compare(T first, T second) {
      return ComparisonsKt.compareValues(((WeekDays)first).ordinal(), ((WeekDays)second).ordinal());
   }
}
