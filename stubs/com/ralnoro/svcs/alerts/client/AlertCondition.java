// Stand-in for the maker's platform (alerts): a condition (name = value) that an alert's event must meet.
package com.ralnoro.svcs.alerts.client;

import java.sql.Types;
import java.util.Objects;

public class AlertCondition {

    private final String name;
    private final String value;
    private final int type;

    public AlertCondition(String name, long value) {
        this(name, String.valueOf(value), Types.BIGINT);
    }

    public AlertCondition(String name, String value, int sqlType) {
        this.name = name;
        this.value = value;
        this.type = sqlType;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AlertCondition && Objects.equals(name, ((AlertCondition) other).name)
                && Objects.equals(value, ((AlertCondition) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }
}
