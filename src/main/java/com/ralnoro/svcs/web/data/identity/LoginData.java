/*
 * Exposes a Login for XML binding under the root element login, passing its id, user ID, password
 * and auth domain straight through. Unlike the other identity wrappers, it holds the Login in its
 * own field instead of in a content object superclass.
 */
package com.ralnoro.svcs.web.data.identity;

import com.ralnoro.svcs.resource.platform.resourcebase.client.Login;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "login")
public class LoginData {

	private Login login;

	public LoginData() {
		this(new Login());
	}

	public LoginData(Login login) {
		this.login = login;
	}

	public String getId() {
		return toLogin().getId();
	}

	public void setId(String value) {
		toLogin().setId(value);
	}

	public String getUserID() {
		return toLogin().getUserID();
	}

	public void setUserID(String value) {
		toLogin().setUserID(value);
	}

	public String getPassword() {
		return toLogin().getPassword();
	}

	public void setPassword(String value) {
		toLogin().setPassword(value);
	}

	public String getAuthDomain() {
		return toLogin().getAuthDomain();
	}

	public void setAuthDomain(String value) {
		toLogin().setAuthDomain(value);
	}

	public Login toLogin() {
		return login;
	}
}
