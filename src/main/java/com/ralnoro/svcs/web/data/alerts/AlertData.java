/*
 * Presents an Alert as a bean for XML and JSON binding: every property reads from or writes
 * straight to the one wrapped Alert, so the data lives only there. The Alert-taking constructor
 * wraps the object it is given, so later setter calls change that same Alert. Id and subscriber
 * are read-only here.
 */
package com.ralnoro.svcs.web.data.alerts;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralnoro.svcs.alerts.client.Alert;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * An alert subscription of a user, in XML or JSON form: a facade of the wrapped Alert.
 */
@XmlRootElement(name = "alert")
public class AlertData {

	/* Wrapped object */
	Alert alert;

	/**
	 * Binding frameworks create the object through this constructor, so the setters have an Alert
	 * to write into.
	 */
	public AlertData() {
		this.alert = new Alert();
	}

	public AlertData(Alert alert) {
		this.alert = alert;
	}

	/**
	 * Hands back the wrapped Alert itself; the two annotations keep it out of both the XML and the
	 * JSON form, so its fields are not repeated there.
	 */
	@XmlTransient
	@JsonIgnore
	public Alert getAlert() {
		return alert;
	}

	@XmlElement
	public long getId() {
		return alert.getId();
	}

	@XmlElement
	public String getSubscriber() {
		return alert.getSubscriber();
	}

	public String getName() {
		return alert.getName();
	}

	public void setName(String name) {
		alert.setName(name);
	}

	public String getEventName() {
		return alert.getEventName();
	}

	public void setEventName(String eventName) {
		alert.setEventName(eventName);
	}

	public String getTargetDirective() {
		return alert.getTargetDirective();
	}

	public void setTargetDirective(String targetDirective) {
		alert.setTargetDirective(targetDirective);
	}

	public String getTargetParms() {
		return alert.getTargetParms();
	}

	public void setTargetParms(String targetParms) {
		alert.setTargetParms(targetParms);
	}

	public int getDeliveryTypeFlags() {
		return alert.getDeliveryTypeFlags();
	}

	public void setDeliveryTypeFlags(int deliveryTypeFlags) {
		alert.setDeliveryTypeFlags(deliveryTypeFlags);
	}

	public boolean isActive() {
		return alert.isActive();
	}

	public void setActive(boolean active) {
		alert.setActive(active);
	}
}
