package com.ralnoro.svcs.web.data.alerts;

import com.ralnoro.svcs.alerts.client.Alert;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The alerts of the current user on a content object, in XML or JSON form.
 */
@XmlRootElement(name = "contentAlerts")
public class ContentAlerts {

	List<ContentAlertData> alerts = new ArrayList<ContentAlertData>();

	public ContentAlerts() {
	}

	/**
	 * One copy per Alert, in list order; a later change to an Alert is not reflected.
	 */
	public ContentAlerts(List<Alert> alerts) {
		for (Alert alert : alerts) {
			this.alerts.add(new ContentAlertData(alert));
		}
	}

	/**
	 * Each entry is written as an alert element, as in Alerts.
	 */
	@XmlElement(name = "alert")
	public List<ContentAlertData> getAlerts() {
		return alerts;
	}
}
