package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.svcs.identifiers.client.ActionTypeIdentifierServiceInterface;
import com.ralnoro.svcs.notifications.client.AlertNotificationType;
import com.ralnoro.svcs.notifications.client.AlertNotificationTypesServiceInterface;
import com.ralnoro.svcs.web.data.types.ActionTypes;
import com.ralnoro.svcs.web.data.types.NotificationTypes;
import com.ralnoro.svcs.web.data.types.Type;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Backing controller for the REST resources handled by this controller that relate to alerts and notification types.
 * The REST resources that are handled are:
 * <UL>
 * <LI>GET /types/notifications - return a list of notification types</LI>
 * <LI>GET /types/actions - return a list of action types</LI>
 * </UL>
 *
 */

@Controller
public class TypesController {

	/**
	 * Both services are set through the autowired setters below and must be present before any
	 * request is served.
	 */
	AlertNotificationTypesServiceInterface notificationTypes;
	ActionTypeIdentifierServiceInterface actionTypes;
	
	@Autowired
	public void setNotificationTypes(AlertNotificationTypesServiceInterface notificationTypes) {
		this.notificationTypes = notificationTypes;
	}
	
	@Autowired
	public void setActionTypes(ActionTypeIdentifierServiceInterface actionTypes) {
		this.actionTypes = actionTypes;
	}
	
	/**
	 * Retrieves a list of notification types and returns each element as a {@link Type}.
	 * The list of types is handled as a {@link NotificationTypes}, which provides
	 * the appropriate XML and JSON output for the types.
	 * @return the notification types
	 */
	@RequestMapping(value = "/types/notifications", method = RequestMethod.GET)
	public @ResponseBody NotificationTypes getNotificationTypes() {

		// get a list of notification types
		List<AlertNotificationType> alertNotificationTypes = notificationTypes.getAlertNotificationTypes();
		
		// transform the list to a list of Types
		List<Type> notificationTypeList = new ArrayList<Type>();
		// Output order follows the service's list. An empty list yields an empty
		// NotificationTypes, not an error.
		for (AlertNotificationType notificationType : alertNotificationTypes) {
			notificationTypeList.add(new Type(notificationType.getId(), notificationType.getName()));
		}
		
		return new NotificationTypes(notificationTypeList);
	}
	
	/**
	 * Retrieves a list of action types and returns each element as a {@link Type}.
	 * The list of types is handled as a {@link ActionTypes}, which provides
	 * the appropriate XML and JSON output for the types.
	 * @return the action types
	 */
	@RequestMapping(value = "/types/actions", method = RequestMethod.GET)
	public @ResponseBody ActionTypes getActionTypes() {

		// get a list of action type names
		List<String> actionTypeNameList = actionTypes.getTypeNames();

		// transform the list to a list of Types
		List<Type> actionTypeList = new ArrayList<Type>();
		// The service hands out names only, so each id is fetched by name. That is one extra
		// service call per action type. Ids and names stay paired in list order.
		for (String name : actionTypeNameList) {
			long id = actionTypes.getTypeIdentifier(name);
			actionTypeList.add(new Type(id, name));
		}

		return new ActionTypes(actionTypeList);
	}
}
