// Stand-in for the maker's platform (stored process report service): when the saved output of a report expires.
package com.ralnoro.svcs.content.storedprocessreport.client;

import java.util.EnumSet;

public class StoredProcessReportExpirationPolicy {

    public enum Period { NEVER, DAILY, WEEKLY, MONTHLY }

    public enum DayOfWeek { SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY }

    public enum RecurringDay { DAY, WEEKDAY, SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY }

    public enum RecurringOccurrence { FIRST, SECOND, THIRD, FOURTH, LAST }

    private Period period;
    private int hourOfDay;
    private int minuteOfDay;
    private int dayOfMonth;
    private RecurringDay recurringDay;
    private RecurringOccurrence recurringOccurrence;
    private EnumSet<DayOfWeek> daysOfWeek;
    private String timeZone;

    public Period getPeriod() {
        return period;
    }

    public void setPeriod(Period period) {
        this.period = period;
    }

    public int getHourOfDay() {
        return hourOfDay;
    }

    public void setHourOfDay(int hourOfDay) {
        this.hourOfDay = hourOfDay;
    }

    public int getMinuteOfDay() {
        return minuteOfDay;
    }

    public void setMinuteOfDay(int minuteOfDay) {
        this.minuteOfDay = minuteOfDay;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public RecurringDay getRecurringDay() {
        return recurringDay;
    }

    public void setRecurringDay(RecurringDay recurringDay) {
        this.recurringDay = recurringDay;
    }

    public RecurringOccurrence getRecurringOccurrence() {
        return recurringOccurrence;
    }

    public void setRecurringOccurrence(RecurringOccurrence recurringOccurrence) {
        this.recurringOccurrence = recurringOccurrence;
    }

    /** The days of the week on which the output expires, or null. */
    public EnumSet<DayOfWeek> getDaysOfWeek() {
        return daysOfWeek;
    }

    public void setDaysOfWeek(EnumSet<DayOfWeek> daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
