/*
 * Root wrapper that lists server context data under servercontexts, one servercontext element per
 * entry. The collection passed in is stored and returned as it is, while the no-argument
 * constructor starts with an empty list.
 */
package com.ralnoro.svcs.web.data.servers;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "servercontexts")
public class ServerContexts {

	Collection<ServerContextData> serverContexts;

	public ServerContexts() {
		this.serverContexts = new ArrayList<ServerContextData>();
	}

	public ServerContexts(Collection<ServerContextData> serverContexts) {
		this.serverContexts = serverContexts;
	}

	@XmlElement(name = "servercontext")
	public Collection<ServerContextData> getServerContexts() {
		return this.serverContexts;
	}

}
