/*
 * Static helpers that pick a data wrapper or a URL type segment from the runtime class of a server
 * or connection, using instanceof checks tried in a fixed order, so the first matching type wins.
 */
package com.ralnoro.svcs.web.data.servers;

import com.ralnoro.svcs.resource.platform.serverdata.client.LogicalServer;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerComponent;
import com.ralnoro.svcs.resource.platform.serverdata.client.ServerContext;
import com.ralnoro.svcs.resource.platform.software.client.COMConnection;
import com.ralnoro.svcs.resource.platform.software.client.Connection;
import com.ralnoro.svcs.resource.platform.software.client.SASClientConnection;
import com.ralnoro.svcs.resource.platform.software.client.SoftwareResourceBase;
import com.ralnoro.svcs.resource.platform.software.client.TCPIPConnection;

public class ServerDataUtil {

	/**
	 * Uses the single-argument constructors, so a server context or component built here keeps
	 * doFull false. Anything that is not a server context, logical server or server component,
	 * including null, gives null.
	 */
	public static SoftwareResourceBaseData getDataForServer(SoftwareResourceBase base) {
		SoftwareResourceBaseData result = null;
		if (base instanceof ServerContext) {
			result = new ServerContextData((ServerContext) base);
		}
		else if (base instanceof LogicalServer) {
			result = new LogicalServerData((LogicalServer) base);
		} else if (base instanceof ServerComponent) {
			result = new ServerComponentData((ServerComponent) base);
		}
		return result;
	}
	
	/**
	 * Checked in the order TCP/IP, SAS client, COM; an object matching none of them, or null,
	 * gives null.
	 */
	public static ConnectionData getConnectionData(Connection connection) {
		ConnectionData result = null;
		if (connection instanceof TCPIPConnection) {
			result = new TCPIPConnectionData((TCPIPConnection) connection);
		}
		else if (connection instanceof SASClientConnection) {
			result = new SASClientConnectionData((SASClientConnection) connection);
		}
		else if (connection instanceof COMConnection) {
			result = new COMConnectionData((COMConnection) connection);
		}
		return result;
	}
	
	/**
	 * Anything unmatched, including null since instanceof is false for it, falls back to
	 * serverComponents, the same value a server component gets.
	 */
	public static String getGenericServerType(SoftwareResourceBase server) {
		if (server instanceof ServerContext) {
			return "serverContexts";
		}
		else if (server instanceof LogicalServer) {
			return "logicalServers";
		}
		else if (server instanceof ServerComponent) {
			return "serverComponents";
		}
		return "serverComponents";
	}
	
}
