/*
 * Serves read-only REST views of the applications known to the configuration service. The list
 * endpoint returns only the names. The single-application endpoint adds the application's settings
 * and its external URL from the application's registration.
 */
package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.svcs.config.client.ApplicationRegistration;
import com.ralnoro.svcs.config.client.ConfigurationServiceInterface;
import com.ralnoro.svcs.web.data.config.ApplicationData;
import com.ralnoro.svcs.web.data.config.Applications;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class ConfigurationController
{
    ConfigurationServiceInterface configService;

    @Autowired
    public void setConfigurationService(ConfigurationServiceInterface configService)
    {
        this.configService = configService;
    }

    @RequestMapping(value="/applications/{applicationName}", method=RequestMethod.GET)
    public @ResponseBody ResponseEntity<ApplicationData> getApplication(@PathVariable String applicationName)
    {
    	// A name that is not in the service's list answers 404 before any settings or registration
    	// are looked up.
    	List<String> applicationNames = configService.getApplicationNames();
    	if(!applicationNames.contains(applicationName))
    	{
    		return new ResponseEntity<ApplicationData>(HttpStatus.NOT_FOUND);
    	}
    	
    	Properties settings = configService.getSettings(applicationName);
        ApplicationRegistration appRegistration =  configService.getRegistration(applicationName);
        // An application with no registration still answers 200, with an empty string as its URL.
        String appUrl = "";
        if(null != appRegistration) {  
             appUrl = appRegistration.getExternalUrl();
        }
        
        return new ResponseEntity<ApplicationData>(new ApplicationData(applicationName, settings, appUrl), HttpStatus.OK);
    }
    
    @RequestMapping(value="/applications", method=RequestMethod.GET)
    public @ResponseBody Applications getApplications()
    {
    	List<String> applicationNames = configService.getApplicationNames();
    	List<ApplicationData> applications = new ArrayList<ApplicationData>();
    	for(String name:applicationNames)
    	{
    		// List entries carry only the name, and settings and URL are fetched only by the
    		// single-application endpoint.
    		applications.add(new ApplicationData(name));
    	}
    	
    	return new Applications(applications);
    }
}
