package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.svcs.alerts.client.Alert;
import com.ralnoro.svcs.alerts.client.AlertCondition;
import com.ralnoro.svcs.alerts.client.AlertsServiceInterface;
import com.ralnoro.svcs.web.data.alerts.AlertData;
import com.ralnoro.svcs.web.data.alerts.Alerts;
import com.ralnoro.svcs.web.data.alerts.ContentAlertData;
import com.ralnoro.svcs.web.data.alerts.ContentAlerts;

import java.sql.Types;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class AlertsController extends AbstractUserController {

	AlertsServiceInterface alertService;

	@Autowired
	public void setAlertService(AlertsServiceInterface alertService) {
		this.alertService = alertService;
	}

	/*
	 * ResponseEntity return types allow managing HTTP responses, including
	 * setting the HTTP status code.
	 *
	 * The @ResponseBody annotation indicates that the returned content should
	 * be written to the response body, rather than binding to a view name.
	 *
	 * The GET mapping provides the end point for the HTTP request and the
	 * PathVariable annotation binds the {userid} portion of the URL path to the
	 * method parameter.
	 */
	@RequestMapping(value = "/users/{userid}/alerts", method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<Alerts> getAlertRegistrations(@PathVariable String userid) {

		// Checked before any service call, so a mismatched user gets 403 and no data.
		checkUser(userid);

		List<Alert> subscribedAlerts = alertService.getSubscribedAlerts(userid);
		return new ResponseEntity<Alerts>(new Alerts(subscribedAlerts), HttpStatus.OK);
	}

	@RequestMapping(value = "/users/{userid}/alerts/{alertId}", method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<AlertData> getAlert(@PathVariable String userid, @PathVariable long alertId) {

		checkUser(userid);

		Alert alert = alertService.getById(alertId);

		// An alert owned by another subscriber gets the same 404 as a missing one, so the response
		// does not reveal that the id exists.
		if (alert == null || !userid.equals(alert.getSubscriber())) {
			return new ResponseEntity<AlertData>(HttpStatus.NOT_FOUND);
		} else
			return new ResponseEntity<AlertData>(new AlertData(alert), HttpStatus.OK);
	}

	@RequestMapping(value = "/users/{userid}/alerts", method = RequestMethod.POST)
	public @ResponseBody ResponseEntity<String> registerAlerts(@PathVariable String userid,
			@RequestBody Alerts alerts) {

		long alertid = -1;

		checkUser(userid);

		StringBuilder sb = new StringBuilder();

		// An empty list still returns 201 with an empty body.
		for (AlertData alertData : alerts.getAlerts()) {
			Alert alert = alertData.getAlert();
			// The subscriber is always overwritten with the path user id, whatever the body says,
			// so a caller cannot register alerts for someone else.
			alert.setSubscriber(userid);
			alertid = alertService.register(alert);
			// Ids are joined in body order, e.g. three alerts give "17, 18, 19".
			if (sb.length() > 0)
				sb.append(", ");
			sb.append("" + alertid);
		}

		// per REST specs, return a 201 Created status if the POST added a
		// resource.
		// Include the new resource IDs in the text of the response.
		return new ResponseEntity<String>(sb.toString(), HttpStatus.CREATED);
	}

	@RequestMapping(value = "/users/{userid}/alerts/{alertId}", method = RequestMethod.DELETE)
	public @ResponseBody ResponseEntity<String> deleteAlertRegistration(@PathVariable String userid,
			@PathVariable long alertId) {

		checkUser(userid);

		Alert alert = alertService.getById(alertId);
		// Same ownership rule as getAlert: the alert must belong to the path user before it is
		// deleted.
		if (alert == null || !userid.equals(alert.getSubscriber()))
			return new ResponseEntity<String>(HttpStatus.NOT_FOUND);
		alertService.delete(alertId);
		// per REST specs, return a 204 No Content status if the delete
		// succeeded
		return new ResponseEntity<String>(HttpStatus.NO_CONTENT);
	}

	// /content/{objectTypeId}/{objectId}/alerts
	@RequestMapping(value = "/content/{objectTypeId}/{objectId}/alerts", method = RequestMethod.GET)
	public @ResponseBody ContentAlerts getContentObjectAlertRegistrations(@PathVariable long objectTypeId,
			@PathVariable String objectId) {
		// The content endpoints take the user from the security context rather than the path, so
		// there is no path id to check.
		String userid = getUserid();

		List<Alert> alerts = alertService.findWithConditions(userid, getContentObjectConditions(objectTypeId, objectId));

		return new ContentAlerts(alerts);
	}

	// /content/{objectTypeId}/{objectId}/alerts
	@RequestMapping(value = "/content/{objectTypeId}/{objectId}/alerts", method = RequestMethod.POST)
	public @ResponseBody ResponseEntity<ContentAlerts> createContentObjectAlertRegistrations(
			@PathVariable long objectTypeId, @PathVariable String objectId, @RequestBody ContentAlerts alerts) {
		String userid = getUserid();

		// Create alerts from client user based on alert data and conditions for
		// content object.
		AlertCondition[] conditions = getContentObjectConditions(objectTypeId, objectId);

		for (ContentAlertData contentAlert : alerts.getAlerts()) {
			// Set up next alert object.
			Alert a = new Alert();
			a.setEventName(contentAlert.getEventName());
			a.setName(contentAlert.getName());
			a.setTargetDirective(contentAlert.getDirective());
			a.setTargetParms(contentAlert.getParameters());
			a.setDeliveryTypeFlags(contentAlert.getDeliveryType());
			a.setSubscriberType((short) 0);
			a.setSubscriber(userid);
			a.setActive(true);
			// Every alert registered in this call gets the same object-type and object-id
			// conditions.
			a.setConditions(Arrays.asList(conditions));
			// Register alert.
			alertService.register(a);
		}

		// Re-reads from the service, so the response lists all of the caller's alerts on this
		// object, including earlier ones, not only those just created.
		return new ResponseEntity<ContentAlerts>(getContentObjectAlertRegistrations(objectTypeId, objectId),
				HttpStatus.CREATED);
	}

	private AlertCondition[] getContentObjectConditions(long objectTypeId, String objectId) {
		AlertCondition objectTypeIdCondition = new AlertCondition("objectTypeId", objectTypeId);
		// The object id is a string, so its type is given as VARCHAR. The type id uses the
		// two-argument form.
		AlertCondition objectIdCondition = new AlertCondition("objectId", objectId, Types.VARCHAR);
		return new AlertCondition[] { objectTypeIdCondition, objectIdCondition };
	}

	private String getUserid() {
		SecurityContext securityContext = SecurityContextHolder.getContext();
		return securityContext.getAuthentication().getName();
	}
}
