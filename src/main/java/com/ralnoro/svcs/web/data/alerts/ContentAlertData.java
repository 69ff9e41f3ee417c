package com.ralnoro.svcs.web.data.alerts;

import com.ralnoro.svcs.alerts.client.Alert;

import javax.xml.bind.annotation.XmlElement;

/**
 * An alert of the current user on a content object, in XML or JSON form: what it is named, the
 * event it waits for, the directive and parameters it opens and how it is delivered.
 */
public class ContentAlertData {

	/**
	 * This class is not a root element, so it is written only inside ContentAlerts. Values are
	 * copied at construction, so later changes to the Alert do not show here, unlike AlertData.
	 */
	private long id;
	private String name;
	private String eventName;
	private String directive;
	private String parameters;
	private int deliveryType;

	public ContentAlertData() {
	}

	public ContentAlertData(Alert alert) {
		this.id = alert.getId();
		this.name = alert.getName();
		this.eventName = alert.getEventName();
		// The REST names differ from Alert's: directive, parameters and deliveryType hold
		// targetDirective, targetParms and deliveryTypeFlags. The subscriber is not carried.
		this.directive = alert.getTargetDirective();
		this.parameters = alert.getTargetParms();
		this.deliveryType = alert.getDeliveryTypeFlags();
	}

	/**
	 * Read-only, so an instance read from a request keeps id 0.
	 */
	@XmlElement
	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getDirective() {
		return directive;
	}

	public void setDirective(String directive) {
		this.directive = directive;
	}

	public String getParameters() {
		return parameters;
	}

	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

	public int getDeliveryType() {
		return deliveryType;
	}

	public void setDeliveryType(int deliveryType) {
		this.deliveryType = deliveryType;
	}
}
