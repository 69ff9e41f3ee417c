/*
 * Presents a NavigationNode as a node XML element, forwarding most properties to its content
 * object. Path applies only when that content object is a ContentNode, and the navigation path is
 * kept on the navigation node itself. Links are supplied from outside and stored, not computed.
 * Setters write straight into the wrapped node, and toNavigationNode hands that same node back.
 */
package com.ralnoro.svcs.web.data.navigation;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.svcs.commons.Identifiable;
import com.ralnoro.svcs.content.framework.client.ContentComponent;
import com.ralnoro.svcs.content.framework.client.ContentNode;
import com.ralnoro.svcs.content.navigation.client.NavigationNode;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "node")
public class NodeData implements Identifiable {

	/**
	 * Set only through the constructor; null by default, in which case no link elements are
	 * written.
	 */
	private List<Link> links;
	private NavigationNode navigationNode;

	public NodeData() {
		// Wrapping an empty ContentNode lets path reads and writes reach a ContentNode during
		// unmarshalling.
		this(new NavigationNode(new ContentNode()), null);
	}

	public NodeData(NavigationNode navigationNode, List<Link> links) {
		this.navigationNode = navigationNode;
		this.links = links;
	}

	public String getCreatedBy() {
		return navigationNode.getContentObject().getCreatedBy();
	}

	public Date getCreationDate() {
		return navigationNode.getContentObject().getCreationDate();
	}

	public String getDescription() {
		return navigationNode.getContentObject().getDescription();
	}

	public String getId() {
		return navigationNode.getContentObject().getId();
	}

	public long getInternalVersion() {
		return navigationNode.getContentObject().getInternalVersion();
	}

	@XmlElement(name = "link")
	public List<Link> getLinks() {
		return links;
	}

	public String getModifiedBy() {
		return navigationNode.getContentObject().getModifiedBy();
	}

	public Date getModifiedDate() {
		return navigationNode.getContentObject().getModifiedDate();
	}

	public String getName() {
		return navigationNode.getContentObject().getName();
	}

	public long getObjectType() {
		return navigationNode.getContentObject().getObjectType();
	}

	public String getObjectTypeName() {
		return navigationNode.getContentObject().getObjectTypeName();
	}

	public String getPath() {
		// For any other kind of content object the path is null.
		ContentComponent contentObject = navigationNode.getContentObject();
		if (contentObject instanceof ContentNode) {
			return ((ContentNode) contentObject).getPath();
		} else {
			return null;
		}
	}
	
	public String getNavigationPath() {
		return navigationNode.getNavigationPath();
	}
	
	/**
	 * Hashes by the content object, while equals is inherited from Object, so two wrappers of the
	 * same content share a hash code yet stay unequal.
	 */
	@Override
	public int hashCode() {
		return navigationNode.getContentObject().hashCode();
	}

	public void setCreatedBy(String value) {
		navigationNode.getContentObject().setCreatedBy(value);
	}

	public void setCreationDate(Date value) {
		navigationNode.getContentObject().setCreationDate(value);
	}

	public void setDescription(String value) {
		navigationNode.getContentObject().setDescription(value);
	}

	public void setId(String value) {
		navigationNode.getContentObject().setId(value);
	}

	public void setInternalVersion(long value) {
		navigationNode.getContentObject().setInternalVersion(value);
	}

	public void setModifiedBy(String value) {
		navigationNode.getContentObject().setModifiedBy(value);
	}

	public void setModifiedDate(Date value) {
		navigationNode.getContentObject().setModifiedDate(value);
	}

	public void setName(String value) {
		navigationNode.getContentObject().setName(value);
	}

	public void setObjectType(long value) {
		navigationNode.getContentObject().setObjectType(value);
	}

	public void setObjectTypeName(String value) {
		navigationNode.getContentObject().setObjectTypeName(value);
	}

	public void setPath(String value) {
		// Ignored when the content object is not a ContentNode, so a path set there cannot be read
		// back.
		ContentComponent contentObject = navigationNode.getContentObject();
		if (contentObject instanceof ContentNode) {
			((ContentNode) contentObject).setPath(value);
		}
	}

	public void setNavigationPath(String value) {
		navigationNode.setNavigationPath(value);
	}

	/**
	 * transforms this objects back to a simple navigation node.
	 */
	public NavigationNode toNavigationNode() {
		// Returns the wrapped instance itself, so changes made through this object's setters are
		// already in it.
		return navigationNode;
	}
}
