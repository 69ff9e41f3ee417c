// Stand-in for the maker's platform (data integration): the tables, kept in the shared content store.
package com.ralnoro.svcs.content.platform.di.client;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.stubs.ContentStore;
import com.ralnoro.svcs.stubs.StubData;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Starts with the sections libraries and tables of the stubs.data file: a table holds its columns
 * and names its library by id. Libraries (type 31) are in the content store too, holding their tables.
 */
@Component
public class TableService {

    private final ContentStore store;

    public TableService(ContentStore store) {
        this.store = store;
        StubData.list("libraries", Library.class).forEach(this::addLibrary);
        for (JsonNode entry : StubData.section("tables")) {
            Table table = StubData.convert(entry, Table.class, "columns", "library");
            for (JsonNode column : entry.path("columns")) {
                table.getColumns().getTargetList().add(StubData.convert(column, Column.class));
            }
            if (entry.has("library")) {
                Library library = store.get(new ObjectIdentity(31, entry.path("library").asText()), Library.class);
                if (library == null) {
                    throw new IllegalArgumentException("stubs.data: no library " + entry.path("library"));
                }
                table.getLibrary().setTarget(library);
            }
            add(table);
        }
    }

    /** Stores a library in the content store, with a new id if it has none. */
    public Library addLibrary(Library library) {
        return store.add(library, null);
    }

    /** Stores a table in the content store, in its library if it has one, with a new id if it has none. */
    public Table add(Table table) {
        Library library = table.getLibrary().getTarget();
        return store.add(table, library == null ? null : new ObjectIdentity(library));
    }

    public List<Table> getAllTables() {
        return store.list(Table.class);
    }

    /** The table with that identity, with its columns, or null. */
    public Table getTableById(ObjectIdentity identity) {
        return store.get(identity, Table.class);
    }

    /** The same as getTableById: the table's columns are always at hand here. */
    public Table getTableDescriptor(ObjectIdentity identity) {
        return getTableById(identity);
    }
}
