// Stand-in for the maker's platform (REST commons): reads ISO-8601 time stamps.
package com.ralnoro.commons.rest.util;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.Date;

public final class Timestamp {

    private Timestamp() {
    }

    /** A time stamp such as 2013-05-01T12:00:00.000Z, with an offset, or a bare date (UTC). */
    public static Date parseTimestampAsDate(String value) {
        try {
            if (value.indexOf('T') < 0) {
                return Date.from(LocalDate.parse(value).atStartOfDay(ZoneOffset.UTC).toInstant());
            }
            return Date.from(OffsetDateTime.parse(value).toInstant());
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("Invalid timestamp: " + value, e);
        }
    }
}
