/*
 * JAXB root wrapper around a list of LocalizedName locale/name pairs, which can be built from a
 * Properties table and turned back into a locale-to-name map.
 */
package com.ralnoro.svcs.web.data.types;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class LocalizedNames {
	List<LocalizedName> localizedNames;
	
	public LocalizedNames(){
		//needed by javax.xml.bind.annotation.XmlRootElement
		localizedNames = new java.util.ArrayList<LocalizedName>(0);
	}
	
	public LocalizedNames(List<LocalizedName> list){
		localizedNames = list;
	}
	
	/**
	 * Each property key becomes a locale and its value becomes the name, in the key set's
	 * iteration order. Keys are cast to String, so a non-String key throws ClassCastException.
	 */
	public LocalizedNames(Properties localizedNamesProp){
		localizedNames = new java.util.ArrayList<LocalizedName>(localizedNamesProp.size());
		for(Object l : localizedNamesProp.keySet()){
			localizedNames.add(new LocalizedName((String)l, localizedNamesProp.getProperty((String)l)));
		}
	}

	@XmlElement(name="localizedName")
	public List<LocalizedName> getLocalizedNames() {
		return localizedNames;
	}
	
	/**
	 * If a locale appears twice, the later entry wins; for example, two "en" entries yield the
	 * second one's name.
	 */
	public Map<String,String> toMap(){
		HashMap<String,String> ret = new HashMap<String, String>(localizedNames.size());
		for(LocalizedName ln : localizedNames){
			ret.put(ln.getLocale(), ln.getName());
		}
		return ret;
	}
}
