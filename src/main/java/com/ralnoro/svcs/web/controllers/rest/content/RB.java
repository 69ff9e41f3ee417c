/*
 * Gives static access to string resources and resource bundles through one shared instance,
 * created when the class loads with "Resources" passed to the base constructor. The two-part
 * lookups join classKey and subKey with nothing between them, so ("Foo.", "title") looks up
 * "Foo.title". The Locale overloads pass the locale through unchanged.
 */
package com.ralnoro.svcs.web.controllers.rest.content;

import com.ralnoro.util.RBBase;

import java.util.Locale;
import java.util.ResourceBundle;

public final class RB extends RBBase {
   private static RB rb = new RB();
   
   /*-- Constructors --------------------------------------------------------*/

   public RB() {
      super("Resources");
   }
   
   /*-- Public Methods ------------------------------------------------------*/

   public static String getStringResource(String classKey, String subKey) {
      return rb._getStringResource(classKey + subKey);
   }

   public static String getStringResource(String classKey, String subKey, Locale locale) {
      return rb._getStringResource(classKey + subKey, locale);
   }

   public static String getStringResource(String key) {
      return rb._getStringResource(key);
   }
   
   public static String getStringResource(String key, Locale locale) {
      return rb._getStringResource(key, locale);
   }

   public static ResourceBundle getResources() {
      return rb._getResources();
   }

   public static ResourceBundle getResources(Locale locale) {
      return rb._getResources(locale);
   }
}
