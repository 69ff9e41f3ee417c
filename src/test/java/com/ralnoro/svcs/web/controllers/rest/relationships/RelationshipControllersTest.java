/*
 * Drives the relationship REST endpoints end to end through MockMvc and checks statuses and JSON
 * or text bodies. The endpoints cover creating, updating and deleting resources; relating them and
 * reading relationships by type, direction and depth; listing localized relationship types; and a
 * text or CSV report whose subjects are picked by a contentFilter expression. The helpers build
 * JSON bodies by string concatenation and all go through the one MockMvc that is rebuilt before
 * each test. The report tests select their subjects by name prefixes (Rep, Filt) of resources the
 * test itself created.
 */
package com.ralnoro.svcs.web.controllers.rest.relationships;

import static com.ralnoro.svcs.web.WebTests.json;
import static com.ralnoro.svcs.web.WebTests.user;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnoro.svcs.content.framework.client.ContentObject;
import com.ralnoro.svcs.stubs.ContentStore;
import com.ralnoro.svcs.web.WebConfig;
import com.ralnoro.svcs.web.WebTests;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.context.WebApplicationContext;

/**
 * The Spring test context is built from WebConfig and cached across the tests, while setUp
 * rebuilds mvc from it before every test so each helper has a ready instance.
 */
@SpringJUnitWebConfig(WebConfig.class)
class RelationshipControllersTest {

	private static final String REPORT = "/relsvc/relationships/report";

	/**
	 * Shared by every helper; it must not be used before setUp has run.
	 */
	private MockMvc mvc;

	@BeforeEach
	void setUp(WebApplicationContext context) {
		mvc = WebTests.mockMvc(context);
	}

	/**
	 * Used for every call with a JSON body; the request carries an authenticated user and JSON
	 * content and accept types, which the bare GET and DELETE calls in the tests do not add.
	 */
	private ResultActions send(MockHttpServletRequestBuilder request, String body) throws Exception {
		return mvc.perform(request.with(user("alice")).contentType(MediaType.APPLICATION_JSON).accept(MediaType.APPLICATION_JSON).content(body));
	}

	/**
	 * The id is spliced into the JSON unescaped, so it must not contain quotes or backslashes;
	 * every reference built here has objectType 28.
	 */
	private static String resource(String id) {
		return "{\"objectType\":28,\"id\":\"" + id + "\"}";
	}

	/** A model of the subject with relationships given as type, direction, related id, ... */
	private static String models(String subject, String... relationships) {
		List<String> nodes = new ArrayList<String>();
		// Relationships come as flat triples, so a length that is not a multiple of three throws
		// ArrayIndexOutOfBoundsException; models("rel-a","D","TO","rel-b") yields one node of type
		// D, direction TO, pointing at rel-b, with the fixed attribute by=test.
		for (int i = 0; i < relationships.length; i += 3) {
			nodes.add("{\"relationshipType\":\"" + relationships[i] + "\",\"direction\":\"" + relationships[i + 1] + "\",\"resource\":"
					+ resource(relationships[i + 2]) + ",\"relationshipAttributes\":{\"attributes\":[{\"name\":\"by\",\"value\":\"test\"}]}}");
		}
		// With no triples the node list is empty, which the test uses to send a model for an
		// unknown subject.
		return "{\"relationshipModels\":[{\"resource\":" + resource(subject) + ",\"relationshipNodes\":{\"relationshipNodes\":["
				+ String.join(",", nodes) + "]}}]}";
	}

	/** A folder of the root, made a resource of the graph; its id. */
	private String folderResource(String name, int type) throws Exception {
		// The folder is first created under the content root, with the name in the path and the
		// request marked UTF-8, and must answer 201; its generated id is then registered as a
		// relsvc resource with the name as its label, so the report can print that name.
		String id = json(mvc.perform(post("/content/29/root/" + name + "/" + type).with(user("alice")).characterEncoding("UTF-8")
				.accept(MediaType.APPLICATION_JSON))
				.andExpect(status().isCreated())).get("id").asText();
		send(post("/relsvc"), "{\"label\":\"" + name + "\",\"objectType\":" + type + ",\"id\":\"" + id + "\"}").andExpect(status().isCreated());
		return id;
	}

	private void relate(String subject, String... relationships) throws Exception {
		// All triples go out in one POST for the one subject, which must answer 201.
		send(post("/relsvc/relationships"), models(subject, relationships)).andExpect(status().isCreated());
	}

	/** Type, direction and related label of each relationship of the resource, both directions. */
	private List<String> relationships(String id, String query) throws Exception {
		// The query is appended raw, so a non-empty one must start with '&'; only the first model
		// is read, so models for resources further out are ignored.
		JsonNode models = json(mvc.perform(get("/relsvc/28/" + id + "/relationships?direction=3" + query).accept(MediaType.APPLICATION_JSON))
				.andExpect(status().isOk())).get("relationshipModels");
		List<String> found = new ArrayList<String>();
		for (JsonNode node : models.get(0).get("relationshipNodes").get("relationshipNodes")) {
			// Each entry reads "type direction label", for example "D TO rel-b"; in
			// managesRelationships labels equal ids.
			found.add(node.get("relationshipType").asText() + " " + node.get("direction").asText() + " " + node.get("resource").get("label").asText());
		}
		return found;
	}

	private String report(String accept, String filter, String... params) throws Exception {
		MockHttpServletRequestBuilder request = get(REPORT).header("Accept", accept).param("contentFilter", filter);
		// Extra parameters come as name/value pairs; an odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		// The body is decoded as UTF-8 so names such as RepΣource compare correctly.
		return mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
	}

	/** The subjects (first lines) of a text report. */
	private List<String> subjects(String filter) throws Exception {
		// \R splits on any line break, whatever separator the report writes; subject lines are the
		// non-empty ones without leading spaces, since related lines are indented.
		return Arrays.stream(report("text/plain", filter).split("\\R")).filter(line -> !line.isEmpty() && !line.startsWith(" "))
				.collect(Collectors.toList());
	}

	@Test
	void managesResources() throws Exception {
		JsonNode created = json(send(post("/relsvc"), "{\"label\":\"Cube\",\"objectType\":4711,\"id\":\"cube-1\","
				+ "\"resourceAttributes\":{\"resourceAttributes\":[{\"name\":\"owner\",\"value\":\"alice\"}]}}").andExpect(status().isCreated()));
		assertTrue(created.get("resourceId").asInt() > 0);
		// A second create with the same objectType and id answers 409, even with another label.
		send(post("/relsvc"), "{\"label\":\"Again\",\"objectType\":4711,\"id\":\"cube-1\"}").andExpect(status().isConflict());

		JsonNode listed = json(mvc.perform(get("/relsvc/4711").accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
		assertEquals("Cube", listed.get("resources").get(0).get("label").asText());
		assertEquals("owner", listed.get("resources").get(0).get("resourceAttributes").get("resourceAttributes").get(0).get("name").asText());

		// Updating by type and id keeps the resourceId given at creation.
		JsonNode updated = json(send(put("/relsvc/4711/cube-1"), "{\"label\":\"Cube 2\"}").andExpect(status().isOk()));
		assertEquals(created.get("resourceId"), updated.get("resourceId"));
		JsonNode read = json(mvc.perform(get("/relsvc/4711/cube-1").accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
		assertEquals("Cube 2", read.get("label").asText());
		assertEquals("/relsvc/4711/cube-1/relationships", read.get("links").get(1).get("href").asText());
		// Updating an unknown id answers 404.
		send(put("/relsvc/4711/none"), "{\"label\":\"x\"}").andExpect(status().isNotFound());

		mvc.perform(delete("/relsvc/4711/cube-1")).andExpect(status().isNoContent());
		// A second delete of the same resource answers 404, as does reading it back.
		mvc.perform(delete("/relsvc/4711/cube-1")).andExpect(status().isNotFound());
		mvc.perform(get("/relsvc/4711/cube-1")).andExpect(status().isNotFound());
	}

	@Test
	void managesRelationships() throws Exception {
		// Each label equals its id, so the lines from relationships() read as ids.
		for (String id : new String[] {"rel-a", "rel-b", "rel-c"}) {
			send(post("/relsvc"), "{\"label\":\"" + id + "\",\"objectType\":28,\"id\":\"" + id + "\"}").andExpect(status().isCreated());
		}
		// The BOTH relationship from rel-a to rel-c is read back as two entries, TO and FROM;
		// rel-b's own D TO rel-c does not show under rel-a.
		relate("rel-a", "D", "TO", "rel-b", "A", "BOTH", "rel-c");
		relate("rel-b", "D", "TO", "rel-c");
		assertEquals(Arrays.asList("D TO rel-b", "A TO rel-c", "A FROM rel-c"), relationships("rel-a", ""));
		// rel-b sees rel-a's D TO as D FROM rel-a, and the type filter keeps only D entries.
		assertEquals(Arrays.asList("D FROM rel-a", "D TO rel-c"), relationships("rel-b", "&relationshipTypes=D"));
		JsonNode deep = json(mvc.perform(get("/relsvc/28/rel-a/relationships?relationshipTypes=D&depth=3").accept(MediaType.APPLICATION_JSON))
				.andExpect(status().isOk()));
		// Following D up to depth 3 along rel-a → rel-b → rel-c yields three models.
		assertEquals(3, deep.get("relationshipModels").size());
		// Depth 0 answers 404, as does an unknown resource.
		mvc.perform(get("/relsvc/28/rel-a/relationships?depth=0")).andExpect(status().isNotFound());
		mvc.perform(get("/relsvc/28/none/relationships")).andExpect(status().isNotFound());

		// The PUT replaces rel-c's relationships on both sides: afterwards rel-a has lost its A
		// pair with rel-c, and rel-b has lost its D TO rel-c.
		send(put("/relsvc/relationships"), models("rel-c", "I", "TO", "rel-b")).andExpect(status().isCreated());
		assertEquals(Arrays.asList("D TO rel-b"), relationships("rel-a", ""));
		// An unknown subject answers 404 even with no relationships in the body.
		send(put("/relsvc/relationships"), models("none")).andExpect(status().isNotFound());

		mvc.perform(delete("/relsvc/28/rel-b/relationships?relationshipType=I")).andExpect(status().isNoContent());
		assertEquals(Arrays.asList("D FROM rel-a"), relationships("rel-b", ""));
		mvc.perform(delete("/relsvc/28/rel-b/relationships")).andExpect(status().isNoContent());
		// Deleting all of rel-b's relationships also empties rel-a's list, whose only entry
		// pointed at rel-b.
		assertEquals(Arrays.asList(), relationships("rel-a", ""));
		mvc.perform(delete("/relsvc/28/none/relationships")).andExpect(status().isNotFound());
	}

	@Test
	void listsRelationshipTypes() throws Exception {
		JsonNode types = json(mvc.perform(get("/relsvc/types").accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
		List<String> codes = new ArrayList<String>();
		types.get("relationshipTypes").forEach(type -> codes.add(type.get("relationshipType").asText()));
		// Types come in the fixed order D, A, I.
		assertEquals(Arrays.asList("D", "A", "I"), codes);

		JsonNode english = json(mvc.perform(get("/relsvc/types/D").accept(MediaType.APPLICATION_JSON)).andExpect(status().isOk()));
		// Accept-Language de switches both name and label to German; without it the English name
		// is returned.
		JsonNode german = json(mvc.perform(get("/relsvc/types/I").header("Accept-Language", "de").accept(MediaType.APPLICATION_JSON))
				.andExpect(status().isOk()));
		assertEquals("Depends On", english.get("name").asText());
		assertEquals("Enthalten in", german.get("name").asText());
		assertEquals("Das Objekt liegt im verbundenen Objekt", german.get("label").asText());
		JsonNode localized = json(mvc.perform(get("/relsvc/types").header("Accept-Language", "de").accept(MediaType.APPLICATION_JSON)));
		assertEquals("Das Objekt braucht das verbundene Objekt", localized.get("relationshipTypes").get(0).get("label").asText());
		// An unknown type code answers 404.
		mvc.perform(get("/relsvc/types/X")).andExpect(status().isNotFound());
	}

	@Test
	void buildsTheRelationshipReport() throws Exception {
		String app = folderResource("RepApp", 28);
		String data = folderResource("RepData", 28);
		// a name beyond Latin-1, in every format
		String source = folderResource("RepΣource", 28);
		String other = folderResource("OtherRep", 28);
		// RepApp depends on RepData and is associated with OtherRep; RepData depends on RepΣource.
		relate(app, "D", "TO", data, "A", "TO", other);
		relate(data, "D", "TO", source);
		String filter = "startsWith(name,'Rep')";

		// LINEAGE follows D from the single subject two levels deep, indenting four more columns
		// per level and ending with a blank line; system line separators are normalized before
		// comparing.
		assertEquals("/RepApp(Folder)\n  --> Depends On: /RepData(Folder)\n      --> Depends On: /RepΣource(Folder)\n\n",
				report("text/plain", filter, "reportType", "LINEAGE", "subjectLimit", "1").replace(System.lineSeparator(), "\n"));
		// Without reportType, direct relationships of every type are listed, marked --> for D and
		// --- for A; OtherRep appears as a related object although the filter does not match it.
		// String.split drops the trailing blank line, so three lines remain.
		assertEquals(Arrays.asList("/RepApp(Folder)", "  --> Depends On: /RepData(Folder)", "  --- Associated With: /OtherRep(Folder)"),
				Arrays.asList(report("text/plain", filter, "subjectLimit", "1").split("\\R")));
		// Subtracting the one subject line leaves the related lines: directDependencies keeps the
		// single D to RepData and drops the A link, while INDIRECT_DEPENDENCIES adds RepΣource for
		// two; both spellings of the report type are accepted.
		assertEquals(1, report("text/plain", filter, "reportType", "directDependencies", "subjectLimit", "1").split("\\R").length - 1);
		assertEquals(2, report("text/plain", filter, "reportType", "INDIRECT_DEPENDENCIES", "subjectLimit", "1").split("\\R").length - 1);

		// IMPACT walks D inbound from RepΣource, first to RepData and then to RepApp, giving a
		// header plus two rows with direction From.
		String[] csv = report("text/csv", "eq(name,'RepΣource')", "reportType", "IMPACT").split("\\R");
		assertEquals(3, csv.length);
		assertEquals("1,0,RepΣource,/RepΣource,Folder,Folder,Depends On,From,RepData,/RepData,Folder,Folder", csv[1]);
		assertEquals("1,1,RepData,/RepData,Folder,Folder,Depends On,From,RepApp,/RepApp,Folder,Folder", csv[2]);

		// An unbalanced filter or an unknown report type answers 400, while no match, subjectLimit
		// 0 or a missing filter answers 204.
		mvc.perform(get(REPORT).param("contentFilter", "startsWith(name,'Rep'")).andExpect(status().isBadRequest());
		mvc.perform(get(REPORT).param("contentFilter", filter).param("reportType", "SIDEWAYS")).andExpect(status().isBadRequest());
		mvc.perform(get(REPORT).param("contentFilter", "eq(name,'Nothing')")).andExpect(status().isNoContent());
		mvc.perform(get(REPORT).param("contentFilter", filter).param("subjectLimit", "0")).andExpect(status().isNoContent());
		mvc.perform(get(REPORT)).andExpect(status().isNoContent());
	}

	@Test
	void filtersTheReportSubjects(@Autowired ContentStore store) throws Exception {
		folderResource("FiltAlpha", 28);
		folderResource("FiltBeta", 79);
		// The document is put straight into the content store under the root and then registered
		// under the id it has after store.add.
		ContentObject described = new ContentObject();
		described.setObjectType(82);
		described.setObjectTypeName("Document");
		described.setName("FiltNotes");
		described.setDescription("about FiltAlpha");
		store.add(described, ContentStore.ROOT);
		send(post("/relsvc"), "{\"label\":\"FiltNotes\",\"objectType\":82,\"id\":\"" + described.getId() + "\"}").andExpect(status().isCreated());

		// Folders print with a leading slash and their type name; the document prints without a
		// slash.
		assertEquals(Arrays.asList("/FiltAlpha(Folder)"), subjects("eq(name,'FiltAlpha')"));
		// A double-quoted string and a trailing space are accepted.
		assertEquals(Arrays.asList("/FiltAlpha(Folder)", "/FiltBeta(JcrFolder)", "FiltNotes(Document)"), subjects("startsWith(name,\"Filt\") "));
		assertEquals(Arrays.asList("/FiltBeta(JcrFolder)"), subjects("contains(name,'iltB')"));
		// With includeDesc true, contains also matches the description "about FiltAlpha", so
		// FiltNotes is included.
		assertEquals(Arrays.asList("/FiltAlpha(Folder)", "FiltNotes(Document)"), subjects("and(contains(name,'FiltAlpha'),eq(includeDesc,true))"));
		assertEquals(Arrays.asList("/FiltBeta(JcrFolder)", "FiltNotes(Document)"),
				subjects("and(startsWith(name,'Filt'),in(type,'JcrFolder','Document'))"));
		assertEquals(Arrays.asList("FiltNotes(Document)"), subjects("or(startsWith(name,'Filt'),eq(type,'Document'))"));
		// Date-only bounds are accepted by gt and le, and all three Filt subjects fall between
		// them.
		assertEquals(3, subjects("and(startsWith(name,'Filt'),gt(creationTimeStamp,'2020-01-01'),le(creationTimeStamp,'2999-01-01'))").size());
		mvc.perform(get(REPORT).param("contentFilter", "and(startsWith(name,'Filt'),lt(creationTimeStamp,'2020-01-01T00:00:00Z'))"))
				.andExpect(status().isNoContent());
		mvc.perform(get(REPORT).param("contentFilter", "and(startsWith(name,'Filt'),ge(modifiedTimeStamp,'2999-01-01'))"))
				.andExpect(status().isNoContent());
		mvc.perform(get(REPORT).param("contentFilter", "and(startsWith(name,'Filt'),eq(modifiedTimeStamp,'2020-01-01'))"))
				.andExpect(status().isNoContent());

		// Each of these answers 400: empty text, text after the expression, a missing member, an
		// unterminated string, in with a single value, eq with one argument, lt on a name, eq on
		// creationTimeStamp and a date that does not parse.
		for (String bad : new String[] {"", "eq(name,'a') x", "eq(,'a')", "eq(name,'a", "in(name,'a')", "eq(name)", "lt(name,'a')",
				"eq(creationTimeStamp,'2020-01-01')", "gt(creationTimeStamp,'yesterday')"}) {
			mvc.perform(get(REPORT).param("contentFilter", bad)).andExpect(status().isBadRequest());
		}
	}
}
