/*
 * Marshals a collection of EmailData as an emails element with one email child each. The second
 * constructor keeps the caller's collection rather than copying it.
 */
package com.ralnoro.svcs.web.data.identity;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "emails")
public class Emails {

	Collection<EmailData> emails;

	public Emails() {
		emails = new ArrayList<>();
	}

	public Emails(Collection<EmailData> emails) {
		this.emails = emails;
	}

	@XmlElement(name = "email")
	public Collection<EmailData> getEmails() {
		return emails;
	}
}
