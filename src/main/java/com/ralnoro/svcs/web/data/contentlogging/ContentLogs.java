package com.ralnoro.svcs.web.data.contentlogging;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The <code>ContentLogs</code> class defines a collection of ContentLogData 
 * objects.
 * 
 */
@XmlRootElement(name = "contentLogs")
public class ContentLogs {

	/**
	 * Stored as given and handed back by the getter, so the caller's collection is shared, not
	 * copied.
	 */
	Collection < ContentLogData > contentLogs;

	/**
	 * Default constructor.
	 */
	public ContentLogs() {
		contentLogs = new ArrayList < ContentLogData >();
	}

	/**
	 * The constructor for the class.
	 *
	 * @param contentLogs A Collection of ContentLogData objects.
	 */
	public ContentLogs(Collection < ContentLogData > contentLogs) {
		this.contentLogs = contentLogs;
	}

	/**
	 * No wrapper element: each entry is written as a repeated contentLog element directly under
	 * contentLogs.
	 */
	@XmlElement(name = "contentLog")
	/**
	 * getter
	 * @return
	 */
	public Collection < ContentLogData > getContentLogs() {
		return contentLogs;
	}
}
