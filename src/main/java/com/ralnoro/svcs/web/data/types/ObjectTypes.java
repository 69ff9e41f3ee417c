/*
 * JAXB root wrapper listing ObjectTypeData entries, each marshalled as a "type" element carrying
 * its attributes; the no-argument constructor leaves the list null.
 */
package com.ralnoro.svcs.web.data.types;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ObjectTypes {
	List<ObjectTypeData> types;
	
	public ObjectTypes(){
		//needed by javax.xml.bind.annotation.XmlRootElement
	}
	
	public ObjectTypes(List<ObjectTypeData> types ){
		this.types = types;
	}
	
	@XmlElement(name="type")
	public List<ObjectTypeData> getTypes() {
		return types;
	}
}
