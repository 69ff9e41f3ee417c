/*
 * Adapts a client ObjectType for JAXB by forwarding each annotated getter and its matching setter
 * to the wrapped instance, so the XML attributes always mirror that object. The no-argument
 * constructor creates a fresh ObjectType for unmarshalling to fill. toObjectType returns that same
 * instance, not a copy.
 */
package com.ralnoro.svcs.web.data.types;

import com.ralnoro.svcs.content.objecttype.client.ObjectType;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Representation of an ObjectType entity suitable for serializing using JAXB. Delegates all
 * properties to the wrapped ObjectType.
 *
 */
@XmlRootElement(name="objectType")
public class ObjectTypeData {
	/**
	 * Every accessor dereferences this, so it must not be null; it is null only if the
	 * one-argument constructor was given null.
	 */
	private ObjectType objectType;
	
	public ObjectTypeData(){
		objectType = new ObjectType();
	}
	
	public ObjectTypeData(ObjectType objectType){
		this.objectType = objectType;
	}
	
	public void setId(long value){
		objectType.setId(value);
	}

	@XmlAttribute
	public long getId() {
		return objectType.getId();
	}

	public void setName(String value){
		objectType.setName(value);
	}
	
	@XmlAttribute
	public String getName() {
		return objectType.getName();
	}

	@XmlAttribute
	public boolean isVersionable() {
		return objectType.isVersionable();
	}

	public void setVersionable(boolean value) {
		objectType.setVersionable(value);
	}

	@XmlAttribute
	public boolean isLifecyclable() {
		return objectType.isLifecyclable();
	}

	public void setLifecyclable(boolean value) {
		objectType.setLifecyclable(value);
	}

	@XmlAttribute
	public boolean isContainer() {
		return objectType.isContainer();
	}

	public void setContainer(boolean value) {
		objectType.setContainer(value);
	}

	public void setTopLevelContainer(boolean value) {
		objectType.setTopLevelContainer(value);
	}
	
	@XmlAttribute
	public boolean isTopLevelContainer(){
		return objectType.isTopLevelContainer();
	}
	
	/**
	 * Returns the live wrapped object, so later setter calls on this wrapper still change it.
	 */
	public ObjectType toObjectType(){
		return objectType;
	}
}
