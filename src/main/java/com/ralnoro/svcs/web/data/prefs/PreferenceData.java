/*
 * Holds one preference of a user as a key and its value; it is a plain bean that XML and JSON
 * binding fill through the no-argument constructor and the setters.
 */
package com.ralnoro.svcs.web.data.prefs;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * One named preference of a user.
 */
@XmlRootElement(name = "preference")
public class PreferenceData {

   private String key;
   private String value;

   public PreferenceData() {
   }

   public PreferenceData(String key, String value) {
      this.key = key;
      this.value = value;
   }

   public String getKey() {
      return key;
   }

   public void setKey(String key) {
      this.key = key;
   }

   public String getValue() {
      return value;
   }

   public void setValue(String value) {
      this.value = value;
   }
}
