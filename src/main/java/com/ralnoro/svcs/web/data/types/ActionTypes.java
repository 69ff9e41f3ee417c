/*
 * JAXB root wrapper that writes a list of Type values, each as a "type" element; the no-argument
 * constructor leaves the list null.
 */
package com.ralnoro.svcs.web.data.types;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ActionTypes {
	List<Type> types;
	
	public ActionTypes(){
		//needed by javax.xml.bind.annotation.XmlRootElement
	}
	
	public ActionTypes(List<Type> types ){
		this.types = types;
	}
	
	@XmlElement(name="type")
	public List<Type> getTypes() {
		return types;
	}
}
