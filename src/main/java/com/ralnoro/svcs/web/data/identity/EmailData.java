/*
 * Presents an Email as content object data under the root element email. The type property maps
 * onto the Email's role, and the address passes straight through. Each accessor reaches the Email
 * by casting the component held by the superclass.
 */
package com.ralnoro.svcs.web.data.identity;

import com.ralnoro.svcs.resource.platform.resourcebase.client.Email;
import com.ralnoro.svcs.web.data.content.ContentObjectData;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "email")
public class EmailData extends ContentObjectData {

	public EmailData() {
		this(new Email());
	}

	public EmailData(Email email) {
		super(email);
	}

	public String getType() {
		return toEmail().getRole();
	}

	public void setType(String value) {
		toEmail().setRole(value);
	}

	public String getEmailAddress() {
		return toEmail().getEmailAddress();
	}

	public void setEmailAddress(String value) {
		toEmail().setEmailAddress(value);
	}

	@Override
	public long getInternalVersion() {
		return toEmail().getInternalVersion();
	}

	public Email toEmail() {
		return (Email) toContentComponent();
	}
}
