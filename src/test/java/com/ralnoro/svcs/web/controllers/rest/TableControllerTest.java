/*
 * Tests reading a table, its columns and its library, and deleting a table. setUp adds a library
 * with an id made unique by System.nanoTime(), then a table ORDERS in it holding one column
 * AMOUNT, and a second table with no library. The library is reached two ways: the numeric table
 * path answers 303 with a Location pointing at the library, while the named /content/tables path
 * returns the library itself. The table without a library gives 404 on both routes.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
import static com.ralnoro.svcs.web.WebTests.user;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnoro.svcs.content.platform.di.client.Column;
import com.ralnoro.svcs.content.platform.di.client.Library;
import com.ralnoro.svcs.content.platform.di.client.Table;
import com.ralnoro.svcs.content.platform.di.client.TableService;
import com.ralnoro.svcs.web.WebConfig;
import com.ralnoro.svcs.web.WebTests;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.context.WebApplicationContext;

@SpringJUnitWebConfig(WebConfig.class)
class TableControllerTest {

	private MockMvc mvc;
	private Library library;
	private Table table;
	/**
	 * A table with no library, used to check the 404 of both library routes.
	 */
	private Table loose;

	@BeforeEach
	void setUp(WebApplicationContext context, @Autowired TableService tables) {
		mvc = WebTests.mockMvc(context);
		library = new Library();
		// The id is set by the test, not by the service, and differs for each run of setUp.
		library.setId("saleslib-" + System.nanoTime());
		library.setLibref("sales");
		tables.addLibrary(library);
		table = new Table();
		table.setName("ORDERS");
		table.setTableName("ORDERS");
		// The table points to the library and holds its column before tables.add is called.
		table.getLibrary().setTarget(library);
		Column column = new Column();
		column.setColumnName("AMOUNT");
		table.getColumns().getTargetList().add(column);
		tables.add(table);
		loose = new Table();
		loose.setName("SCRATCH");
		tables.add(loose);
	}

	private JsonNode read(String uri) throws Exception {
		return json(mvc.perform(get(uri).accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
	}

	@Test
	void readsATableItsColumnsAndLibraryAndDeletesIt() throws Exception {
		String uri = "/content/32/" + table.getId();
		JsonNode read = read(uri);
		assertEquals("ORDERS", read.get("tableName").asText());
		// Columns of a single table are wrapped in an object that holds an array named columns.
		assertEquals("AMOUNT", read.at("/columns/columns/0/columnName").asText());
		// id takes a comma-separated list; the unknown id none is left out, so one table remains.
		JsonNode some = read("/content/32?id=" + table.getId() + ",none").get("tables");
		assertEquals(1, some.size());
		assertEquals(table.getId(), some.at("/0/id").asText());
		// The columns sub-resource answers the array wrapper alone, without the outer columns
		// object.
		assertEquals("AMOUNT", read(uri + "/columns").at("/columns/0/columnName").asText());

		// The redirect is read without following it, and its Location header must name the
		// library's numeric path.
		assertEquals("/content/31/" + library.getId(), mvc.perform(get(uri + "/library")).andExpect(status().isSeeOther())
				.andReturn().getResponse().getHeader("Location"));
		assertEquals("sales", read("/content/tables/" + table.getId() + "/library").get("libref").asText());

		// Delete answers 204, and the table then reads as 404.
		mvc.perform(delete(uri).with(user("alice"))).andExpect(status().isNoContent());
		mvc.perform(get(uri)).andExpect(status().isNotFound());
	}

	@Test
	void answersTheErrorsOfTables() throws Exception {
		String uri = "/content/32/" + loose.getId();
		// Delete without a user is 403, and delete of an unknown id is 404.
		mvc.perform(delete(uri)).andExpect(status().isForbidden());
		mvc.perform(delete("/content/32/none").with(user("alice"))).andExpect(status().isNotFound());
		mvc.perform(get(uri + "/library")).andExpect(status().isNotFound());
		mvc.perform(get("/content/tables/" + loose.getId() + "/library")).andExpect(status().isNotFound());
		// Every read route answers 404 for an unknown table id.
		for (String unknown : List.of("/content/32/none", "/content/32/none/columns", "/content/32/none/library",
				"/content/tables/none/library")) {
			mvc.perform(get(unknown)).andExpect(status().isNotFound());
		}
	}
}
