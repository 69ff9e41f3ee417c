/*
 * Checks the directory and file browsing endpoints: a directory read by id with its links, a paged
 * list of its files, a file read, and the lists of all directories and all files. Before each
 * test, setUp builds a small graph through the services. The graph holds a parent directory, a
 * directory with a path under it, a server component the directory points to, and three files
 * linked both ways to the directory. The paging checks expect the files in the order they were
 * added, part0 to part2.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnoro.svcs.resource.platform.directory.client.DirectoryService;
import com.ralnoro.svcs.resource.platform.file.client.FileService;
import com.ralnoro.svcs.resource.platform.resourcebase.client.Directory;
import com.ralnoro.svcs.resource.platform.resourcebase.client.File;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerComponent;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerDataService;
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
class DirectoryControllerTest {

	private MockMvc mvc;
	private Directory parent;
	private Directory directory;
	private ServerComponent server;
	/**
	 * Three files, so pages of one file each give a first, a middle and a last page.
	 */
	private final File[] files = new File[3];

	@BeforeEach
	void setUp(WebApplicationContext context, @Autowired DirectoryService directories, @Autowired FileService fileService,
			@Autowired ServerDataService servers) {
		mvc = WebTests.mockMvc(context);
		parent = directories.add(new Directory());
		directory = directories.add(new Directory());
		directory.setDirectoryPath("/srv/sources");
		directory.getParent().setTarget(parent);
		server = servers.add(new ServerComponent());
		directory.getServerData().getTargetList().add(server);
		for (int i = 0; i < files.length; i++) {
			files[i] = fileService.add(new File());
			files[i].setFileName("part" + i + ".sas");
			directory.getFiles().getTargetList().add(files[i]);
			// Each file also lists the directory, which the file read shows as its second link.
			files[i].getDirectories().getTargetList().add(directory);
		}
	}

	private JsonNode read(String uri) throws Exception {
		return json(mvc.perform(get(uri).accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
	}

	/**
	 * Reads one page of the directory's files, where start is the zero-based index of the first
	 * file and limit is the page size.
	 */
	private JsonNode page(String start, String limit) throws Exception {
		return read("/content/directories/" + directory.getId() + "/files?start=" + start + "&limit=" + limit);
	}

	@Test
	void browsesDirectoriesAndTheirFilesPaged() throws Exception {
		assertTrue(read("/content/directories").get("directories").findValuesAsText("id").contains(directory.getId()));
		// Type 51 addresses a directory by id. Its links are self, then parent, then the server
		// component under type 93, in that order.
		JsonNode one = read("/content/51/" + directory.getId());
		assertEquals("/srv/sources", one.get("directoryPath").asText());
		assertEquals(List.of("/content/directories/" + directory.getId(), "/content/directories/" + parent.getId(),
				"/content/93/" + server.getId()), one.get("links").findValuesAsText("href"));

		// start=1 with limit=1 is the middle page, holding part1. Its links are first, pointing to
		// start 0, and next, pointing to start 2, with no prev link.
		JsonNode middle = page("1", "1");
		assertEquals(List.of(files[1].getId()), middle.at("/files/data").findValuesAsText("id"));
		String base = "/content/directories/" + directory.getId() + "/files?start=";
		assertEquals(List.of("first", "next"), middle.get("links").findValuesAsText("rel"));
		assertEquals(List.of(base + "0&limit=1", base + "2&limit=1"), middle.get("links").findValuesAsText("href"));
		// On the last page the links are first and prev, and prev points back one page to start 1.
		JsonNode last = page("2", "1");
		assertEquals(List.of("first", "prev"), last.get("links").findValuesAsText("rel"));
		assertEquals(base + "1&limit=1", last.at("/links/1/href").asText());
		// the default page is the first five
		assertEquals(3, read("/content/directories/" + directory.getId() + "/files").at("/files/data").size());

		// Type 83 addresses a file by id.
		JsonNode file = read("/content/83/" + files[2].getId());
		assertEquals("part2.sas", file.get("fileName").asText());
		assertEquals("/content/directories/" + directory.getId(), file.at("/links/1/href").asText());
		assertTrue(read("/content/files").get("files").findValuesAsText("id").contains(files[0].getId()));
	}

	@Test
	void answersTheErrorsOfDirectories() throws Exception {
		// An unknown id answers 404 for a directory read, a directory's file list and a file read.
		for (String uri : List.of("/content/51/none", "/content/directories/none/files", "/content/83/none")) {
			mvc.perform(get(uri)).andExpect(status().isNotFound());
		}
		// start 3 lies past the three files, so the page is empty and its links are null.
		JsonNode beyond = page("3", "5");
		assertEquals(0, beyond.at("/files/data").size());
		assertTrue(beyond.get("links").isNull());
		// The parent holds no files of its own, and the files of its child are not counted as its
		// files.
		assertEquals(0, read("/content/directories/" + parent.getId() + "/files").at("/files/data").size());
	}
}
