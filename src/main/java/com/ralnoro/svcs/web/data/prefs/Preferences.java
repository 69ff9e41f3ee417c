/*
 * Root element that holds a collection of preference entries, each written as a "preference"
 * element. The collection passed in is stored and returned as the same reference.
 */
package com.ralnoro.svcs.web.data.prefs;

import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Preferences {

   private Collection<PreferenceData> entries;

   public Preferences() {
   }

   public Preferences(Collection<PreferenceData> entries) {
      this.entries = entries;
   }

   @XmlElement(name = "preference")
   public Collection<PreferenceData> getPreferences() {
      return entries;
   }

   /**
    * Replaces the stored reference; null is accepted and returned by the getter.
    */
   public void setPreferences(Collection<PreferenceData> prefs) {
      this.entries = prefs;
   }
}
