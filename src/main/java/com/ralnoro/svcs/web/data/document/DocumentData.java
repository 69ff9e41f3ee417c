package com.ralnoro.svcs.web.data.document;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.svcs.content.document.client.Document;
import com.ralnoro.svcs.web.data.content.ContentNodeData;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The <code>DocumentData</code> class defines a publicly accessible view of the
 * <code>Document</code> class, with the links to its content. used by JAXB
 */
@XmlRootElement(name = "document")
public class DocumentData extends ContentNodeData {

	Document document;
	/**
	 * The content links are not part of the Document; they exist only in this view and start
	 * empty.
	 */
	List<Link> contentLinks = new ArrayList<Link>();

	/**
	 * The default constructor using an empty Document.
	 */
	public DocumentData() {
		// Starts from an empty Document so a request body can be read into it.
		this(new Document()); // required by JAXB
	}

	/**
	 * The constructor for the class.
	 * @param document The Document object used by this class.
	 */
	public DocumentData(Document document) {
		super(document);
		this.document = document;
	}

	/**
	 * @return the links to get and put the content of the document
	 */
	@XmlElement(name = "contentLink")
	public List<Link> getContentLinks() {
		return contentLinks;
	}

	/**
	 * @param link a link to the content of the document
	 */
	public void addContentLink(Link link) {
		contentLinks.add(link);
	}

	/**
	 * @return the underlying Document
	 */
	public Document toDocument() {
		return document;
	}
}
