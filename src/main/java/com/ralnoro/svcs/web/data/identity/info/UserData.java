/*
 * Extends the identity binding with a User's contact lists, title and flags, reading and writing
 * through the same object the superclass holds.
 */
package com.ralnoro.svcs.web.data.identity.info;

import com.ralnoro.svcs.identity.client.User;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "user")
public class UserData extends IdentityData {
	/**
	 * Field initializers run after super(...) returns, so identity is already set here and user
	 * points at that same User.
	 */
	private User user = (User) identity;

	public UserData() {
		super(new User());
	}

	public UserData(User user) {
		super(user);
	}

	/**
	 * Two addresses produce one email-addresses element holding two email-address children; phone
	 * and SMS lists follow the same shape.
	 */
	@XmlElementWrapper(name = "email-addresses")
	@XmlElement(name = "email-address")
	public List<String> getEmailAddresses() {
		return user.getEmailAddresses();
	}

	@XmlElementWrapper(name = "phone-numbers")
	@XmlElement(name = "phone-number")
	public List<String> getPhoneNumbers() {
		return user.getPhoneNumbers();
	}

	@XmlElementWrapper(name = "sms-addresses")
	@XmlElement(name = "sms-address")
	public List<String> getSmsAddresses() {
		return user.getSmsAddresses();
	}

	@XmlElement
	public String getTitle() {
		return user.getTitle();
	}

	/**
	 * Flags are written as the text true or false via String.valueOf; no setter for them is
	 * defined here.
	 */
	@XmlElement(name = "active")
	public String getActive() {
		return String.valueOf(user.isActive());
	}

	@XmlElement(name = "locked")
	public String getLocked() {
		return String.valueOf(user.isLocked());
	}

	public void setEmailAddresses(List<String> emailAddresses) {
		user.setEmailAddresses(emailAddresses);
	}

	public void setPhoneNumbers(List<String> phoneNumbers) {
		user.setPhoneNumbers(phoneNumbers);
	}

	public void setSmsAddresses(List<String> smsAddresses) {
		user.setSmsAddresses(smsAddresses);
	}

	public void setTitle(String title) {
		user.setTitle(title);
	}

}
