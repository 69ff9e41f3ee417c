/*
 * Presents a PhoneNumber as content object data under the root element phone. The type property is
 * stored as the number's role, and the number passes straight through. Every accessor reaches the
 * PhoneNumber by casting the component held by the superclass.
 */
package com.ralnoro.svcs.web.data.identity;

import com.ralnoro.svcs.resource.platform.resourcebase.client.PhoneNumber;
import com.ralnoro.svcs.web.data.content.ContentObjectData;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "phone")
public class PhoneData extends ContentObjectData {

	public PhoneData() {
		this(new PhoneNumber());
	}

	public PhoneData(PhoneNumber phoneNumber) {
		super(phoneNumber);
	}

	public String getType() {
		return toPhoneNumber().getRole();
	}

	public void setType(String value) {
		toPhoneNumber().setRole(value);
	}

	public String getNumber() {
		return toPhoneNumber().getNumber();
	}

	public void setNumber(String value) {
		toPhoneNumber().setNumber(value);
	}

	@Override
	public long getInternalVersion() {
		return toPhoneNumber().getInternalVersion();
	}

	public PhoneNumber toPhoneNumber() {
		return (PhoneNumber) toContentComponent();
	}
}
