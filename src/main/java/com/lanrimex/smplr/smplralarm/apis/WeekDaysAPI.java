/*
 * Collects chosen week days. Each day method switches its own flag on, and getWeekDays turns the
 * set flags into a list of WeekDays sorted by enum ordinal.
 */
package com.lanrimex.smplr.smplralarm.apis;

import com.lanrimex.smplr.smplralarm.models.WeekDays;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class WeekDaysAPI {
   /**
    * Flags start false and no method clears them, so a selection only grows, and calling the same
    * day twice still yields that day once.
    */
   private boolean monday;
   private boolean tuesday;
   private boolean wednesday;
   private boolean thursday;
   private boolean friday;
   private boolean saturday;
   private boolean sunday;

   public final List<WeekDays> getWeekDays() {
      List weekDays = new ArrayList();
      if (this.sunday) {
         weekDays.add(WeekDays.SUNDAY);
      }

      if (this.monday) {
         weekDays.add(WeekDays.MONDAY);
      }

      if (this.tuesday) {
         weekDays.add(WeekDays.TUESDAY);
      }

      if (this.wednesday) {
         weekDays.add(WeekDays.WEDNESDAY);
      }

      if (this.thursday) {
         weekDays.add(WeekDays.THURSDAY);
      }

      if (this.friday) {
         weekDays.add(WeekDays.FRIDAY);
      }

      if (this.saturday) {
         weekDays.add(WeekDays.SATURDAY);
      }

      // Sorting makes the result follow the WeekDays ordinal rather than the Sunday-first order in
      // which days are added above; with no flag set, the result is an empty list.
      return CollectionsKt.toList((Iterable)CollectionsKt.sortedWith(weekDays, new WeekDaysAPI$getWeekDays$$inlined$sortedBy$1()));
   }

   public final void monday() {
      this.monday = true;
   }

   public final void tuesday() {
      this.tuesday = true;
   }

   public final void wednesday() {
      this.wednesday = true;
   }

   public final void thursday() {
      this.thursday = true;
   }

   public final void friday() {
      this.friday = true;
   }

   public final void saturday() {
      this.saturday = true;
   }

   public final void sunday() {
      this.sunday = true;
   }
}
