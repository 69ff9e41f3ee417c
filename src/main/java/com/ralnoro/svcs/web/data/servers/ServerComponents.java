/*
 * Root wrapper that lists server component data under servercomponents, one servercomponent
 * element per entry. The no-argument constructor starts with an empty list. The other keeps the
 * passed collection itself, so later changes to that collection show in the output.
 */
package com.ralnoro.svcs.web.data.servers;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "servercomponents")
public class ServerComponents {

	Collection<ServerComponentData> serverComponents;

	public ServerComponents() {
		this.serverComponents = new ArrayList<ServerComponentData>();
	}

	public ServerComponents(Collection<ServerComponentData> serverComponents) {
		this.serverComponents = serverComponents;
	}

	@XmlElement(name = "servercomponent")
	public Collection<ServerComponentData> getServerComponents() {
		return this.serverComponents;
	}

}
