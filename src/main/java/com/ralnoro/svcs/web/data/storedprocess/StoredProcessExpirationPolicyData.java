/*
 * Adapts a StoredProcessReportExpirationPolicy into a bean that JAXB can marshal to XML or JSON.
 * Each getter and setter passes straight through to the wrapped policy, so this bean keeps no
 * state of its own, and anyone else holding the same policy sees every change made here. Days of
 * week are held by the policy as an EnumSet and appear here as an array, converted in both
 * directions.
 */
package com.ralnoro.svcs.web.data.storedprocess;

import com.ralnoro.svcs.content.storedprocessreport.client.StoredProcessReportExpirationPolicy;
import com.ralnoro.svcs.content.storedprocessreport.client.StoredProcessReportExpirationPolicy.DayOfWeek;
import com.ralnoro.svcs.content.storedprocessreport.client.StoredProcessReportExpirationPolicy.Period;
import com.ralnoro.svcs.content.storedprocessreport.client.StoredProcessReportExpirationPolicy.RecurringDay;
import com.ralnoro.svcs.content.storedprocessreport.client.StoredProcessReportExpirationPolicy.RecurringOccurrence;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This class is responsible for including the expiration policy values in a stored process
 * report XML/JSON representation.
 */

@XmlRootElement(name="expirationpolicy")
public class StoredProcessExpirationPolicyData {

    /* Wrapped object */
    StoredProcessReportExpirationPolicy _expirationPolicy;

    public StoredProcessExpirationPolicyData() {
        // JAXB needs a no-argument constructor for unmarshalling; it wraps a fresh policy so that
        // the setters have a target.
        this(new StoredProcessReportExpirationPolicy());
    }

    public StoredProcessExpirationPolicyData(StoredProcessReportExpirationPolicy expirationPolicy) {
        // The reference is kept without copying; a null policy would make every accessor throw
        // NullPointerException.
        _expirationPolicy = expirationPolicy;
    }

    public Period getPeriod() {
        return _expirationPolicy.getPeriod();
    }

    public void setPeriod(Period period) {
        _expirationPolicy.setPeriod(period);
    }

    public int getHourOfDay() {
        return _expirationPolicy.getHourOfDay();
    }

    public void setHourOfDay(int hour) {
        _expirationPolicy.setHourOfDay(hour);
    }

    public int getMinuteOfDay() {
        return _expirationPolicy.getMinuteOfDay();
    }

    public void setMinuteOfDay(int minute) {
        _expirationPolicy.setMinuteOfDay(minute);
    }

    public int getDayOfMonth() {
        return _expirationPolicy.getDayOfMonth();
    }

    public void setDayOfMonth(int dayOfMonth) {
        _expirationPolicy.setDayOfMonth(dayOfMonth);
    }

    public RecurringDay getRecurringDay() {
        return _expirationPolicy.getRecurringDay();
    }

    public void setRecurringDay(RecurringDay day) {
        _expirationPolicy.setRecurringDay(day);
    }

    public RecurringOccurrence getRecurringOccurrence() {
        return _expirationPolicy.getRecurringOccurrence();
    }

    public void setRecurringOccurrence(RecurringOccurrence occurrence) {
        _expirationPolicy.setRecurringOccurrence(occurrence);
    }

    public StoredProcessReportExpirationPolicy.DayOfWeek[] getDaysOfWeek() {
        EnumSet<DayOfWeek> dow = _expirationPolicy.getDaysOfWeek();
        DayOfWeek[] daysOfWeek;
        // The policy may hold no set at all; an empty array is returned instead, so callers always
        // get an array.
        if (dow == null) {
            daysOfWeek = new DayOfWeek[0];
        }
        else {
            // EnumSet iterates in enum declaration order, so the array follows that order whatever
            // order the days were set in.
            daysOfWeek = dow.toArray(new DayOfWeek[0]);
        }
        return daysOfWeek;
    }

    public void setDaysOfWeek(DayOfWeek[] daysOfWeek) {
        // A null array throws NullPointerException here, and so does a null element in the copy
        // below.
        List<DayOfWeek> list = Arrays.asList(daysOfWeek);
        // EnumSet.copyOf cannot learn the element type from an empty plain collection and throws
        // IllegalArgumentException, so the empty case uses noneOf instead.
        if (list.size() == 0) {
            _expirationPolicy.setDaysOfWeek(EnumSet.noneOf(DayOfWeek.class));
        }
        else {
            // Duplicates collapse: an array naming the same day twice yields a one-element set.
            _expirationPolicy.setDaysOfWeek(EnumSet.copyOf(list));
        }
    }

    public String getTimeZone() {
        return _expirationPolicy.getTimeZone();
    }

    public void setTimeZone(String timeZone) {
        _expirationPolicy.setTimeZone(timeZone);
    }
}
