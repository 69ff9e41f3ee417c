/*
 * Exposes the service registry over REST and can trigger a reload of remote registries. The root
 * path lists every REST-type service that has a URL as a named link, and /services lists service
 * data filtered by an optional comma-separated list of types. A POST to /services collects the
 * distinct URLs ending in ServiceRegistryInterface from the service URL DAO, builds an HTTP
 * invoker proxy for each and calls reload on it.
 */
package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.framework.services.config.dao.ServiceURL;
import com.ralnoro.framework.services.config.dao.ServiceURLDAO;
import com.ralnoro.svcs.registry.client.RegisteredService;
import com.ralnoro.svcs.registry.client.ServiceRegistryInterface;
import com.ralnoro.svcs.registry.client.ServiceType;
import com.ralnoro.svcs.web.data.registry.Registry;
import com.ralnoro.svcs.web.data.registry.ServiceData;
import com.ralnoro.svcs.web.data.registry.Services;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.remoting.httpinvoker.HttpInvokerProxyFactoryBean;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@SuppressWarnings("deprecation")
@Controller
public class RegistryController
{
	/**
	 * Local registry read by both GET handlers; the reload goes to remote registries found through
	 * the DAO, not to this field.
	 */
	ServiceRegistryInterface registry;
	/**
	 * May stay null when not injected; reloadAll then finds no URLs and does nothing.
	 */
	private ServiceURLDAO _serviceURLDAO;

	@Autowired
	public void setServiceRegistry( ServiceRegistryInterface registry )
	{
		this.registry = registry;
	}
    
	@Autowired
    public void setServiceURLDAO( ServiceURLDAO serviceURLDAO )
    {
    	_serviceURLDAO = serviceURLDAO;
    }

	@RequestMapping(value = "/", method = RequestMethod.GET)
	public @ResponseBody Registry getRestServices()
	{
		List<Link> links = new ArrayList<Link>();
		Map<String, RegisteredService> serviceMap= registry.getAllServices();
		Collection<RegisteredService> services = serviceMap.values();
		for( RegisteredService service : services )
		{
			// Only REST-type services are listed, and a REST service without a URL is skipped
			// rather than given an empty link.
			if( ServiceType.REST.equals( service.getServiceType() ) )
			{
				String url = service.getUrl();
				if( null == url )
					continue;
				// The link's first argument is an empty string, and its target is set from the
				// service URL.
				Link link = new Link( "",  service.getName() );
				link.setHref( url );
				links.add( link );
			}
		}
		return new Registry( links );
	}

	@RequestMapping(value = "/services", method = RequestMethod.GET)
	public @ResponseBody
	Services getServices(
			@RequestParam(required = false) String types )
	{
		List<String> typesList = parseTypes( types );
		List<ServiceData> values = new ArrayList<ServiceData>();
		Map<String, RegisteredService> serviceMap = registry.getAllServices();
		Collection<RegisteredService> services = serviceMap.values();
		for( RegisteredService registeredService : services )
		{
			// An empty type list means no filter; otherwise a service is kept only when its type's
			// toString is one of the parsed types.
			if( !typesList.isEmpty() && !typesList.contains(registeredService.getServiceType().toString()) )
				continue;
			values.add( new ServiceData( registeredService ) );
		}
		return new Services( values );
	}

	@RequestMapping(value = "/services", method = RequestMethod.POST)
	public @ResponseBody
	void reloadServices()
	{
		reloadAll();
	}
	
	/**
	 * Uppercases, trims and splits on commas with any spaces around them: " rest , soap" gives
	 * REST and SOAP. A blank value gives one empty entry, which matches no type, so /services then
	 * returns nothing.
	 */
	private List<String> parseTypes(String types) {
		if (null == types)
			return new ArrayList<String>();
		String[] typesArray = types.toUpperCase().trim().split("\\s*,\\s*");
		return Arrays.asList(typesArray);
	}

	/**
	 * Asks every distinct registry endpoint known to the DAO to reload its services.
	 */
	private void reloadAll() 
	{
		List<String> urls = new ArrayList<String>( 5 );
		if( null != _serviceURLDAO )
		{
			List<ServiceURL> serviceURLs = _serviceURLDAO.getAllServiceURLs();
			for (ServiceURL serviceURL : serviceURLs )
			{
				String url = serviceURL.getURL();
				// Only registry endpoints are kept, and a URL that appears on several service
				// entries is reloaded once.
				if( null != url && url.endsWith("ServiceRegistryInterface") && ! urls.contains(url))
				{
                	urls.add(url);
				}
			}
		}
		for (String url: urls) {
			HttpInvokerProxyFactoryBean serviceRegistryProxyFactory = new HttpInvokerProxyFactoryBean();
			serviceRegistryProxyFactory.setServiceInterface(ServiceRegistryInterface.class);
			serviceRegistryProxyFactory.setServiceUrl(url);
			// The proxy is built by afterPropertiesSet; getObject is only called after it, once
			// per URL.
			serviceRegistryProxyFactory.afterPropertiesSet();
			ServiceRegistryInterface serviceRegistry = (ServiceRegistryInterface) serviceRegistryProxyFactory.getObject();
			// Runs one URL after another; an exception from one remote call stops the loop, so
			// later registries are not reloaded.
			serviceRegistry.reload();
		}
	}
}
