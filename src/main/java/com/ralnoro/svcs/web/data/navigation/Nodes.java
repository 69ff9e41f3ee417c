/*
 * Holds NodeData items as node elements; the no-arg constructor leaves the collection null until
 * setNavigationNodes is called, and the other keeps the given collection as is.
 */
package com.ralnoro.svcs.web.data.navigation;

import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Nodes {

	private Collection<NodeData> nodes;

	public Nodes() {
	}

	public Nodes(Collection<NodeData> nodes) {
		this.nodes = nodes;
	}

	public void setNavigationNodes(Collection<NodeData> nodes) {
		this.nodes = nodes;
	}

	@XmlElement(name = "node")
	public Collection<NodeData> getNavigationNodes() {
		return nodes;
	}
}
