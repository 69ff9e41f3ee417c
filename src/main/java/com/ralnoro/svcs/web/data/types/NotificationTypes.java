/*
 * JAXB root wrapper holding Type values that are marshalled as repeated "type" elements; the list
 * stays null when the no-argument constructor is used.
 */
package com.ralnoro.svcs.web.data.types;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class NotificationTypes {
	List<Type> types;
	
	public NotificationTypes(){
		//needed by javax.xml.bind.annotation.XmlRootElement
	}
	
	public NotificationTypes(List<Type> types ){
		this.types = types;
	}
	
	@XmlElement(name="type")
	public List<Type> getTypes() {
		return types;
	}
}
