package com.ralnoro.svcs.web;

import com.ralnoro.svcs.authentication.helper.SignInFilter;

import javax.servlet.Filter;

import org.springframework.web.servlet.support.AbstractAnnotationConfigDispatcherServletInitializer;

/**
 * Starts the web services in the servlet container: one DispatcherServlet for every path,
 * configured by WebConfig, behind the sign-in filter.
 */
public class WebAppInitializer extends AbstractAnnotationConfigDispatcherServletInitializer {

	@Override
	protected Class<?>[] getRootConfigClasses() {
		// WebConfig goes into the root context, so the dispatcher sees its controllers and
		// services as beans of its parent context.
		return new Class<?>[] { WebConfig.class };
	}

	@Override
	protected Class<?>[] getServletConfigClasses() {
		// Null leaves the servlet's own context empty; every bean comes from WebConfig in the root
		// context.
		return null;
	}

	@Override
	protected String[] getServletMappings() {
		// "/" makes the dispatcher the default servlet, taking every request that no more specific
		// mapping claims.
		return new String[] { "/" };
	}

	@Override
	protected Filter[] getServletFilters() {
		// Filters returned here are mapped to the dispatcher servlet, so each request passes the
		// sign-in filter before any controller runs.
		return new Filter[] { new SignInFilter() };
	}
}
