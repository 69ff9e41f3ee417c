/*
 * Serves REST reads and deletes for objects of type 32 through the injected TableService, wrapping
 * each Table, Library or Column in TableData, LibraryData or ColumnData for the response. Handlers
 * that take an object id pass it through ContentRESTUtils.getIdFromLink and build an
 * ObjectIdentity with type 32. A null table lookup is answered with 404. Delete is handed to the
 * inherited deleteObject. The library is offered two ways: as a 303 redirect whose Location comes
 * from RegistryUtil, or inlined under a separate path.
 */
package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.svcs.common.client.ChildReferenceList;
import com.ralnoro.svcs.common.client.ObjectIdentityUtils;
import com.ralnoro.svcs.common.client.Reference;
import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.content.platform.di.client.Column;
import com.ralnoro.svcs.content.platform.di.client.Library;
import com.ralnoro.svcs.content.platform.di.client.Table;
import com.ralnoro.svcs.content.platform.di.client.TableService;
import com.ralnoro.svcs.web.controllers.rest.content.AbstractContentLifecycleController;
import com.ralnoro.svcs.web.controllers.rest.util.RegistryUtil;
import com.ralnoro.svcs.web.data.dataintegration.ColumnData;
import com.ralnoro.svcs.web.data.dataintegration.Columns;
import com.ralnoro.svcs.web.data.dataintegration.LibraryData;
import com.ralnoro.svcs.web.data.dataintegration.TableData;
import com.ralnoro.svcs.web.data.dataintegration.Tables;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Backing controller for the REST <i>Table</i> resources.
 *
 * The REST resources that are handled are:
 * <UL>
 * <LI>GET /content/32 - Retrieve all tables, or the tables with the given ids</LI>
 * <LI>GET /content/32/{objectId} - Retrieve an representation of a
 * specific table</LI>
 * <LI>DELETE /content/32/{objectId} - Delete a specific table</LI>
 * <LI>GET /content/32/{objectId}/library - Redirect to the library
 * associated with the table</LI>
 * <LI>GET /content/tables/{objectId}/library - Retrieve the library
 * associated with the table</LI>
 * <LI>GET /content/32/{objectId}/columns - Retrieve the associated
 * columns of a table</LI>
 * </UL>
 */
@Controller
public class TableController extends AbstractContentLifecycleController {

	/**
	 * Injected by Spring through the setter below; every handler except deleteTable reads it.
	 */
	private TableService tableService;
	/**
	 * Used only by getLibraryReference, to turn the library's identity into the URL placed in the
	 * redirect Location header.
	 */
	private RegistryUtil registryUtil;

	@Autowired
	public void setTableService(TableService tableService) {
		this.tableService = tableService;
	}

	@Autowired
	public void setRegistryUtil(RegistryUtil registryUtil) {
		this.registryUtil = registryUtil;
	}

	@RequestMapping(value = "/content/32/{objectId}", method = RequestMethod.GET)
	public @ResponseBody
	ResponseEntity<TableData> getTable(@PathVariable String objectId) {

		String id = ContentRESTUtils.getIdFromLink(objectId);
		// A null result is answered with 404 and an empty body rather than an exception.
		final Table table = tableService.getTableById(new ObjectIdentity(32,
				id));
		if (table == null) {
			return new ResponseEntity<TableData>(HttpStatus.NOT_FOUND);
		} else {
			return new ResponseEntity<TableData>(new TableData(table),
					HttpStatus.OK);
		}
	}

	@RequestMapping(value = "/content/32/{objectId}", method = RequestMethod.DELETE)
	public @ResponseBody
	ResponseEntity<?> deleteTable(@PathVariable String objectId, Locale locale) {
		// Passing 32 makes the inherited method check delete support and permissions for this
		// type. It answers 405, 403, 404, 422 or 204.
		return deleteObject(32, objectId, locale);
	}

	@RequestMapping(value = "/content/32", method = RequestMethod.GET)
	public @ResponseBody
	ResponseEntity<Tables> getTables(
			@RequestParam(value = "id", required = false) List<String> ids) {

		List<Table> tables;

		// With no id parameter all tables are returned. With ids, for example ?id=a&id=b where the
		// lookup for b returns null, only a's table is returned and the status is still 200. This
		// branch uses getTableDescriptor rather than getTableById.
		if (ids == null) {
			tables = tableService.getAllTables();
		} else {
			// Retrieve tables one at a time based on the table ids
			// specified.
			tables = new ArrayList<Table>(ids.size());
			for (String id : ids) {
				Table table = tableService.getTableDescriptor(new ObjectIdentity(32, ContentRESTUtils.getIdFromLink(id)));
				if (table != null) {
					tables.add(table);
				}
			}
		}
		// Each Table is wrapped in TableData in lookup order. An empty list still gives 200 with
		// an empty Tables body.
		ArrayList<TableData> tableDatas = new ArrayList<TableData>(
				tables.size());
		for (Table table : tables) {
			tableDatas.add(new TableData(table));
		}
		return new ResponseEntity<Tables>(new Tables(tableDatas), HttpStatus.OK);
	}

	/**
	 * Writes straight to the servlet response instead of returning a body. An unknown table gets
	 * 404 with no message. A table whose library reference has no target gets 404 with
	 * "UnsetReference". Otherwise the response is 303 pointing at the library's REST URL.
	 */
	@RequestMapping(value = "/content/32/{objectId}/library", method = RequestMethod.GET)
	public void getLibraryReference(@PathVariable String objectId,
			HttpServletResponse response) throws IOException {

		String id = ContentRESTUtils.getIdFromLink(objectId);
		Table table = tableService.getTableById(new ObjectIdentity(32, id));
		if (table == null) {
			response.setStatus(404);
			return;
		} else {
			Reference<Library> libraryRef = table.getLibrary();
			if (libraryRef.getTarget() == null) {
				response.sendError(404, "UnsetReference");
				return;
			}
			Library lib = libraryRef.getTarget();
			// ObjectIdentityUtils builds the library's identity, and RegistryUtil maps that
			// identity to the REST URL used as the Location header.
			String redirUrl = registryUtil.getRestUrl(ObjectIdentityUtils
					.createObjectIdentity(lib));
			response.setHeader("Location", redirUrl);
			// A 303 status tells the client to issue a GET on the Location URL.
			response.setStatus(303);
		}
	}

	/**
	 * Uses the same lookup as getLibraryReference but returns the library itself as LibraryData.
	 * An unset library target gives a plain 404 with no message.
	 */
	@RequestMapping(value = "/content/tables/{objectId}/library", method = RequestMethod.GET)
	public ResponseEntity<LibraryData> getAssociatedLibrary(
			@PathVariable String objectId) {

		String id = ContentRESTUtils.getIdFromLink(objectId);
		Table table = tableService.getTableById(new ObjectIdentity(32, id));
		if (table == null) {
			return new ResponseEntity<LibraryData>(HttpStatus.NOT_FOUND);
		} else {
			Reference<Library> libraryRef = table.getLibrary();
			if (libraryRef.getTarget() == null) {
				return new ResponseEntity<LibraryData>(HttpStatus.NOT_FOUND);
			}
			Library library = libraryRef.getTarget();

			return new ResponseEntity<LibraryData>(new LibraryData(library),
					HttpStatus.OK);
		}
	}

	@RequestMapping(value = "/content/32/{objectId}/columns", method = RequestMethod.GET)
	public @ResponseBody
	ResponseEntity<Columns> getColumns(@PathVariable String objectId) {

		String id = ContentRESTUtils.getIdFromLink(objectId);
		Table table = tableService.getTableById(new ObjectIdentity(32, id));
		if (table == null) {
			return new ResponseEntity<Columns>(HttpStatus.NOT_FOUND);
		} else {
			ChildReferenceList<Column> columnsRef = table.getColumns();
			// A null target list is treated as no columns. The response is then 200 with an empty
			// Columns body; 404 is kept for an unknown table.
			List<Column> columns = columnsRef.getTargetList();
			// don't currently worry about caching the columns, but worry about
			// NPEs
			if (columns == null) {
				return new ResponseEntity<Columns>(new Columns(
						new ArrayList<ColumnData>(0)), HttpStatus.OK);
			}

			ArrayList<ColumnData> columnDatas = new ArrayList<ColumnData>(
					columns.size());
			// Columns are wrapped in list order, so the response keeps the order of the table's
			// column list.
			for (Column column : columns) {
				columnDatas.add(new ColumnData(column));
			}
			return new ResponseEntity<Columns>(new Columns(columnDatas),
					HttpStatus.OK);
		}
	}

}
