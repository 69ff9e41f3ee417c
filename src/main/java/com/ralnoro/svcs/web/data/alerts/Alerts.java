/*
 * Lists a user's alert subscriptions for XML and JSON output by wrapping each Alert in an
 * AlertData, keeping the given order; the no-argument constructor leaves the list empty for
 * binding.
 */
package com.ralnoro.svcs.web.data.alerts;

import com.ralnoro.svcs.alerts.client.Alert;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The alert subscriptions of a user, in XML or JSON form.
 */
@XmlRootElement(name = "alerts")
public class Alerts {

	List<AlertData> alerts = new ArrayList<AlertData>();

	public Alerts() {
	}

	public Alerts(List<Alert> alerts) {
		for (Alert alert : alerts) {
			this.alerts.add(new AlertData(alert));
		}
	}

	@XmlElement(name = "alert")
	public List<AlertData> getAlerts() {
		return alerts;
	}
}
