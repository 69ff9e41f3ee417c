/*
 * Adapts a UserGroup for JAXB, exposing its logins, members and memberships as wrapper elements
 * and converting them back when XML is read. Each getter builds fresh data wrappers around the
 * group's current lists on every call, and each setter builds a new client list from the wrappers
 * and replaces the group's list. Links stand in for those collections: a GET link is emitted for
 * each of the three that the group holds as null. The group lives in the superclass and is reached
 * by casting in toUserGroup.
 */
package com.ralnoro.svcs.web.data.identity;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.resource.platform.identity.client.Identity;
import com.ralnoro.svcs.resource.platform.identity.client.UserGroup;
import com.ralnoro.svcs.resource.platform.resourcebase.client.Login;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * XML serializable object for UserGroups
 * 
 */
@XmlRootElement(name = "usergroup")
public class UserGroupData extends IdentityData {

	/**
	 * JAXB needs this no-arg form; it starts from an empty UserGroup that the setters then fill.
	 */
	public UserGroupData() {
		this(new UserGroup());
	}

	public UserGroupData(UserGroup userGroup) {
		super(userGroup);
	}

	@XmlElement
	public Logins getLogins() {
		// Stays null when the group has no login list, so no logins element is written; an empty
		// list still yields an empty wrapper.
		Logins result = null;
		List<Login> loginList = toUserGroup().getLogins();
		if (loginList != null) {
			ArrayList<LoginData> loginDataList = new ArrayList<LoginData>();
			for (Login login : loginList) {
				loginDataList.add(new LoginData(login));
			}
			result = new Logins(loginDataList);
		}
		return result;
	}

	public void setLogins(Logins logins) {
		// A null wrapper or a wrapper with a null collection leaves the group's logins as they
		// were rather than clearing them; the same rule holds for members and memberships below.
		Collection<LoginData> loginDataList = logins != null ? logins.getLogins() : null;
		if (logins != null && loginDataList != null) {
			List<Login> loginList = new ArrayList<Login>(loginDataList.size());
			for (LoginData loginData : loginDataList) {
				loginList.add(loginData.toLogin());
			}
			toUserGroup().setLogins(loginList);
		}
	}

	@XmlElement
	public Members getMembers() {
		Members result = null;
		// Each Identity is wrapped as a plain IdentityData, keeping list order.
		List<Identity> memberList = toUserGroup().getMembers();
		if (memberList != null) {
			ArrayList<IdentityData> identityDataList = new ArrayList<IdentityData>();
			for (Identity identity : memberList) {
				identityDataList.add(new IdentityData(identity));
			}
			result = new Members(identityDataList);
		}
		return result;
	}

	public void setMembers(Members members) {
		Collection<IdentityData> identityDataList = members != null ? members.getMembers() : null;
		if (members != null && identityDataList != null) {
			List<Identity> identityList = new ArrayList<Identity>(
					identityDataList.size());
			for (IdentityData identityData : identityDataList) {
				identityList.add(identityData.toIdentity());
			}
			toUserGroup().setMembers(identityList);
		}
	}

	@XmlElement
	public Memberships getMemberships() {
		Memberships result = null;
		List<Identity> memberShipList = toUserGroup().getMemberships();
		if (memberShipList != null) {
			ArrayList<IdentityData> identityDataList = new ArrayList<IdentityData>();
			for (Identity identity : memberShipList) {
				identityDataList.add(new IdentityData(identity));
			}
			result = new Memberships(identityDataList);
		}
		return result;
	}

	public void setMemberships(Memberships memberships) {
		Collection<IdentityData> identityDataList = memberships != null ? memberships
				.getMemberships() : null;
		if (memberships != null && identityDataList != null) {
			List<Identity> identityList = new ArrayList<Identity>(
					identityDataList.size());
			for (IdentityData identityData : identityDataList) {
				identityList.add(identityData.toIdentity());
			}
			toUserGroup().setMemberships(identityList);
		}
	}

	@XmlElement(name = "link")
	public List<Link> getLinks() {
		// Returns null when there is no group or all three lists are set. Example: a group whose
		// logins are set but whose members and memberships are null yields two links, memberships
		// first, then members, each built as /identity/152/ plus getIdForLink of the id plus the
		// collection name.
		List<Link> result = null;
		if (toUserGroup() != null) {
			Link lsLink = null;
			if (toUserGroup().getLogins() == null) {
				if (result == null) {
					result = new ArrayList<Link>();
				}
				lsLink = new Link("GET", "logins", "/identity/152/"
						+ ContentRESTUtils.getIdForLink(toUserGroup().getId())
						+ "/logins");
				result.add(lsLink);

			}
			if (toUserGroup().getMemberships() == null) {
				if (result == null) {
					result = new ArrayList<Link>();
				}
				lsLink = new Link("GET", "memberships", "/identity/152/"
						+ ContentRESTUtils.getIdForLink(toUserGroup().getId())
						+ "/memberships");
				result.add(lsLink);

			}
			if (toUserGroup().getMembers() == null) {
				if (result == null) {
					result = new ArrayList<Link>();
				}
				lsLink = new Link("GET", "members", "/identity/152/"
						+ ContentRESTUtils.getIdForLink(toUserGroup().getId())
						+ "/members");
				result.add(lsLink);
			}
		}
		return result;
	}

	public UserGroup toUserGroup() {
		// Constructors here always pass a UserGroup, so the cast holds for instances they build.
		return (UserGroup) toContentComponent();
	}
}
