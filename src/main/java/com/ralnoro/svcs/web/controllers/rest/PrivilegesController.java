/*
 * Serves privileges over REST under /authorities/privileges: bulk create, list all, read or
 * replace one, and read or replace its display name or description on its own. Each privilege is
 * found by name through the privilege service, while its display name and description are labeled
 * entities in a second service, owned by the privilege through an ObjectIdentity. Writes follow
 * one order: the privilege must exist, then a labeled entity is created or updated for it, and
 * when a new entity is attached the privilege is passed to updatePrivilege again.
 * AuthorizationUtil converts between REST label data and locale-keyed label maps.
 */
package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.svcs.authorization.client.Privilege;
import com.ralnoro.svcs.authorization.client.PrivilegeService;
import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.labeledentity.client.Label;
import com.ralnoro.svcs.labeledentity.client.LabeledEntity;
import com.ralnoro.svcs.labeledentity.client.LabeledEntityNotFoundException;
import com.ralnoro.svcs.labeledentity.client.LabeledEntityService;
import com.ralnoro.svcs.web.controllers.rest.util.AuthorizationUtil;
import com.ralnoro.svcs.web.data.authorization.AuthorizationLabels;
import com.ralnoro.svcs.web.data.authorization.PrivilegeData;
import com.ralnoro.svcs.web.data.authorization.Privileges;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * REST Controller for privileges related resources with paths such as
 * <em>/authorities/privileges/{name}/displayName</em>.
 */
@Controller
@SuppressWarnings("deprecation")
@RequestMapping(value = "/authorities/privileges")
public class PrivilegesController {

	/**
	 * Shared by all requests; used only to log labeled-entity lookups that fail during updates.
	 */
	private static Logger logger=LogManager.getLogger(PrivilegesController.class);
	
	/**
	 * Service used to create, look up and update privileges.
	 */
	private PrivilegeService privilegeService;

	/**
	 * Stores the display name and description entities that hang off each privilege; set by Spring
	 * through the setter below.
	 */
	private LabeledEntityService leService;

	/**
	 * Setter for spring injection of the privilege service.
	 * 
	 * @param privilegeService The service to be injected.
	 */

	@Autowired
	public void setPrivilegeService(PrivilegeService privilegeService) {
		this.privilegeService = privilegeService;
	}

	@Autowired
	public void setLabeledEntityService(LabeledEntityService leService) {
		this.leService = leService;
	}

	/**
	 * Thrown only by createAuthorizationPrivileges when a privilege in the request has no display
	 * name labels; createPrivileges turns it into a 400 response.
	 */
	class MissingNameException extends Exception {
		private static final long serialVersionUID = 1L;
	};

	/**
	 * Creates each privilege with its display name and optional description;
	 * a privilege without display name labels aborts with
	 * {@link MissingNameException}.
	 */
	List<Privilege> createAuthorizationPrivileges(final Privileges privileges)
			throws MissingNameException {
		// Sized to the request, since exactly one Privilege is added per entry once validation has
		// passed.
		List<Privilege> created = new ArrayList<Privilege>(
				privileges.privileges.size());
		// Check them all first, so that none is created when one lacks a display name.
		for (PrivilegeData privilege : privileges.privileges) {
			// A display name object that is present but has an empty label list counts as missing,
			// just like a null one.
			if (null == privilege.displayName
					|| privilege.displayName.labels.size() == 0) {
				throw new MissingNameException();
			}
		}
		for (PrivilegeData privilege : privileges.privileges) {
			// Only the name is sent to createPrivilege; the object it returns is used from then
			// on, so the owner identities below are built from the stored privilege.
			Privilege p = new Privilege(privilege.name);
			boolean needsUpdate = false;
			p = privilegeService.createPrivilege(p);
			LabeledEntity displayName = new LabeledEntity();
			displayName.setOwningObject(new ObjectIdentity(p));
			Map<Locale, Label> nameLabels = AuthorizationUtil
					.labelsForRestLabel(privilege.displayName);
			displayName.setLabels(nameLabels);
			displayName
					.setDefaultLocale(AuthorizationUtil
							.localeFromString(privilege.displayName.defaultLocale));
			// The entity is created before it is set on the privilege, so the privilege holds the
			// instance that createLabeledEntity returned.
			displayName = leService.createLabeledEntity(displayName);
			p.setDisplayName(displayName);
			needsUpdate = true;
			// The description is optional: a null description or one with no labels is skipped,
			// and the privilege is left without one.
			if (null != privilege.description
					&& privilege.description.labels.size() > 0) {
				LabeledEntity desc = new LabeledEntity();
				desc.setDefaultLocale(AuthorizationUtil
						.localeFromString(privilege.description.defaultLocale));
				desc.setOwningObject(new ObjectIdentity(p));
				Map<Locale, Label> descLabels = AuthorizationUtil
						.labelsForRestLabel(privilege.description);
				desc.setLabels(descLabels);
				desc = leService.createLabeledEntity(desc);
				p.setDescription(desc);
				needsUpdate = true;
			}
			// After a display name is attached this flag is always true, so every created
			// privilege is saved a second time with its labeled entities linked.
			if (needsUpdate)
				privilegeService.updatePrivilege(p);
			created.add(p);
		}
		return created;
	}

	/**
	 * POST to /authorities/privileges with a list of privileges; answers 201 with the request body
	 * as it was received, or 400 with no body if any entry lacks a display name.
	 */
	@RequestMapping(method = RequestMethod.POST)
	public @ResponseBody
	ResponseEntity<Privileges> createPrivileges(
			@RequestBody Privileges privileges) {
		try {
			createAuthorizationPrivileges(privileges);
		} catch (MissingNameException e) {
			return new ResponseEntity<Privileges>(HttpStatus.BAD_REQUEST);
		}
		return new ResponseEntity<Privileges>(privileges, HttpStatus.CREATED);
	}

	/**
	 * Builds the REST form of a privilege, using getAuthority as the name; with selfLink a
	 * privilege named ADMIN gets a GET "self" link to /authorities/privileges/ADMIN.
	 */
	PrivilegeData authorizationPrivilegeToPrivilegeData(Privilege privilege,
			boolean selfLink) {
		AuthorizationLabels nameLabels = AuthorizationUtil
				.restLabelsForLabeledEntities(privilege.getDisplayName());

		AuthorizationLabels descLabels = AuthorizationUtil
				.restLabelsForLabeledEntities(privilege.getDescription());
		PrivilegeData pd = new PrivilegeData(privilege.getAuthority(),
				nameLabels, descLabels);
		if (selfLink)
			pd.links = Collections.singletonList(new Link("GET", "self",
					"/authorities/privileges/" + pd.name));
		return pd;

	}

	/**
	 * GET one privilege by name: 404 if the service returns null, else 200 with its data and no
	 * self link.
	 */
	@RequestMapping(value = "/{privilegeName}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<PrivilegeData> getPrivilege(
			@PathVariable String privilegeName) {
		Privilege privilege = privilegeService
				.getPrivilegeByName(privilegeName);
		if (null == privilege)
			return new ResponseEntity<PrivilegeData>(HttpStatus.NOT_FOUND);
		else
			return new ResponseEntity<PrivilegeData>(
					authorizationPrivilegeToPrivilegeData(privilege, false),
					HttpStatus.OK);
	}

	/**
	 * Only the name of the data is used for the lookup; the result is null when no privilege has
	 * that name.
	 */
	Privilege getPrivilegeFromPrivilegeData(PrivilegeData privilege) {

		return privilegeService.getPrivilegeByName(privilege.name);

	}

	@RequestMapping(value = "/{privilegeName}", method = RequestMethod.PUT)
	@ResponseBody
	public ResponseEntity<PrivilegeData> updatePrivilege(
			@PathVariable String privilegeName,
			@RequestBody PrivilegeData privilege) {
		// The privilege updated is the one of the path.
		privilege.name = privilegeName;
		// Checked before any labels are touched, so an unknown name changes nothing and gives 404.
		Privilege p = getPrivilegeFromPrivilegeData(privilege);
		if (null == p)
			return new ResponseEntity<PrivilegeData>(HttpStatus.NOT_FOUND);

		Map<Locale, Label> nameLabels = AuthorizationUtil
				.labelsForRestLabel(privilege.displayName);

		// A display name is required on a full update: a missing one, or one that maps to no
		// labels, gives 400 before anything is written.
		if (null == privilege.displayName || nameLabels.size() == 0) {
			return new ResponseEntity<PrivilegeData>(HttpStatus.BAD_REQUEST);
		}

		// A privilege stored without a display name gets a new entity; otherwise the existing
		// entity is changed in place, keeping its identity.
		LabeledEntity nameLe = p.getDisplayName();
		if (null == nameLe) {
			nameLe = new LabeledEntity();
			nameLe.setDefaultLocale(AuthorizationUtil
					.localeFromString(privilege.displayName.defaultLocale));
			nameLe.setOwningObject(new ObjectIdentity(p));
			nameLe.setLabels(nameLabels);
			nameLe = leService.createLabeledEntity(nameLe);
			p.setDisplayName(nameLe);
		} else {
			nameLe.setLabels(nameLabels);
			nameLe.setDefaultLocale(AuthorizationUtil
					.localeFromString(privilege.displayName.defaultLocale));
			try {
				leService.updateLabeledEntity(nameLe);
			} catch (LabeledEntityNotFoundException e) {
				// The privilege refers to an entity the labeled-entity service no longer has; the
				// request ends with 500 before the privilege itself is saved.
				logger.error(
						"Could not find a labeled entity for privilege "
								+ privilegeName, e);
				return new ResponseEntity<PrivilegeData>(
						HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}

		Map<Locale, Label> descLabels = AuthorizationUtil
				.labelsForRestLabel(privilege.description);
		LabeledEntity descLe = p.getDescription();
		// The description has three cases: none stored and labels given creates one; one stored
		// and a description present in the body replaces its labels and locale, even with an empty
		// label list; a body without a description leaves the stored one as it is.
		if (null == descLe && descLabels.size() > 0) {
			descLe = new LabeledEntity(
					AuthorizationUtil
							.localeFromString(privilege.description.defaultLocale),
					new ArrayList<Label>(descLabels.values()));
			descLe.setOwningObject(new ObjectIdentity(p));
			descLe = leService.createLabeledEntity(descLe);
			p.setDescription(descLe);
		} else if (null != descLe && null != privilege.description) {
			descLe.setLabels(descLabels);
			descLe.setDefaultLocale(AuthorizationUtil
					.localeFromString(privilege.description.defaultLocale));
			try {
				leService.updateLabeledEntity(descLe);
			} catch (LabeledEntityNotFoundException e) {
				logger.error(
						"Could not find a labeled entity for privilege "
								+ privilegeName, e);
				return new ResponseEntity<PrivilegeData>(
						HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}

		// Saved in every successful path, including when only existing entities were updated.
		privilegeService.updatePrivilege(p);
		// Echoes the request body, whose name was replaced by the path name above.
		return new ResponseEntity<PrivilegeData>(privilege, HttpStatus.OK);

	}

	/**
	 * GET only the display name labels: 404 for an unknown privilege, 204 when the converted
	 * labels are null or empty, else 200.
	 */
	@RequestMapping(value = "/{privilegeName}/displayName", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<AuthorizationLabels> getPrivilegeDisplayname(
			@PathVariable String privilegeName) {
		Privilege privilege = privilegeService
				.getPrivilegeByName(privilegeName);
		if (null == privilege)
			return new ResponseEntity<AuthorizationLabels>(HttpStatus.NOT_FOUND);
		AuthorizationLabels labels = AuthorizationUtil
				.restLabelsForLabeledEntities(privilege.getDisplayName());
		if (null == labels || labels.labels.size() == 0) {
			return new ResponseEntity<AuthorizationLabels>(
					HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<AuthorizationLabels>(labels, HttpStatus.OK);
	}

	/**
	 * Same rules as the display name read, applied to the description entity.
	 */
	@RequestMapping(value = "/{privilegeName}/description", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<AuthorizationLabels> getPrivilegeDescription(
			@PathVariable String privilegeName) {
		Privilege privilege = privilegeService
				.getPrivilegeByName(privilegeName);
		if (null == privilege)
			return new ResponseEntity<AuthorizationLabels>(HttpStatus.NOT_FOUND);
		AuthorizationLabels labels = AuthorizationUtil
				.restLabelsForLabeledEntities(privilege.getDescription());
		if (null == labels || labels.labels.size() == 0) {
			return new ResponseEntity<AuthorizationLabels>(
					HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<AuthorizationLabels>(labels, HttpStatus.OK);
	}

	/**
	 * PUT only the display name: 404 for an unknown privilege, 400 when the body maps to no
	 * labels, else 200 with the body echoed.
	 */
	@RequestMapping(value = "/{privilegeName}/displayName", method = RequestMethod.PUT)
	@ResponseBody
	public ResponseEntity<AuthorizationLabels> updatePrivilegeDisplayName(
			@PathVariable String privilegeName,
			@RequestBody AuthorizationLabels labels) {
		Privilege priv = privilegeService.getPrivilegeByName(privilegeName);
		if (null == priv)
			return new ResponseEntity<AuthorizationLabels>(HttpStatus.NOT_FOUND);
		Map<Locale, Label> nameLabels = AuthorizationUtil
				.labelsForRestLabel(labels);
		Locale defaultLocale = AuthorizationUtil
				.localeFromString(labels.defaultLocale);
		// The locale and owner are built before the empty-labels check, so they are made even for
		// a request that ends in 400.
		ObjectIdentity owner = new ObjectIdentity(priv);
		if (nameLabels.size() == 0) {
			return new ResponseEntity<AuthorizationLabels>(HttpStatus.BAD_REQUEST);
		}
		LabeledEntity displayName = priv.getDisplayName();
		// A new entity must also be linked on the privilege, which is why only this branch calls
		// updatePrivilege; the else branch changes the already linked entity and leaves the
		// privilege as is.
		if (null == displayName) {
			displayName = new LabeledEntity(defaultLocale,
					new ArrayList<Label>(nameLabels.values()), owner);
			displayName = leService.createLabeledEntity(displayName);
			priv.setDisplayName(displayName);
			privilegeService.updatePrivilege(priv);
		} else {
			displayName.setLabels(nameLabels);
			displayName.setDefaultLocale(defaultLocale);
			try {
				leService.updateLabeledEntity(displayName);
			} catch (LabeledEntityNotFoundException e) {
				logger.error(
						"Unexpected error updating labeled entity for privilege '"
								+ privilegeName + "'", e);
				return new ResponseEntity<AuthorizationLabels>(
						HttpStatus.INTERNAL_SERVER_ERROR);

			}
		}
		return new ResponseEntity<AuthorizationLabels>(labels, HttpStatus.OK);
	}

	/**
	 * PUT only the description; unlike the display name, an empty label list is allowed and means
	 * remove the description.
	 */
	@RequestMapping(value = "/{privilegeName}/description", method = RequestMethod.PUT)
	@ResponseBody
	public ResponseEntity<AuthorizationLabels> updatePrivilegeDescription(
			@PathVariable String privilegeName,
			@RequestBody AuthorizationLabels labels) {
		Privilege priv = privilegeService.getPrivilegeByName(privilegeName);
		if (null == priv)
			return new ResponseEntity<AuthorizationLabels>(HttpStatus.NOT_FOUND);
		Map<Locale, Label> descLabels = AuthorizationUtil
				.labelsForRestLabel(labels);
		Locale defaultLocale = AuthorizationUtil
				.localeFromString(labels.defaultLocale);
		ObjectIdentity owner = new ObjectIdentity(priv);
		LabeledEntity description = priv.getDescription();
		// Case one: no description stored and labels given, so one is created with the path
		// privilege as owner and linked on the privilege.
		if (null == description && descLabels.size() > 0) {
			description = new LabeledEntity(defaultLocale,
					new ArrayList<Label>(descLabels.values()), owner);
			description = leService.createLabeledEntity(description);
			priv.setDescription(description);
			privilegeService.updatePrivilege(priv);
		} else if (descLabels.size() > 0) {
			description.setLabels(descLabels);
			description.setDefaultLocale(defaultLocale);
			try {
				leService.updateLabeledEntity(description);
			} catch (LabeledEntityNotFoundException e) {
				logger.error(
						"Unexpected error updating labeled entity for privilege '"
								+ privilegeName + "'", e);
				return new ResponseEntity<AuthorizationLabels>(
						HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} else if (null != description && descLabels.size() == 0) {
			priv.setDescription(null);
			privilegeService.updatePrivilege(priv);
		}
		return new ResponseEntity<AuthorizationLabels>(labels, HttpStatus.OK);
	}

	/**
	 * GET the whole collection; returned as the body directly, so Spring answers 200, with each
	 * entry carrying a self link.
	 */
	@RequestMapping(method = RequestMethod.GET)
	@ResponseBody
	public Privileges getAllPrivileges() {
		Set<Privilege> servicePrivileges = privilegeService
				.getAllPrivileges();
		// Order follows the iteration order of the Set from the service.
		List<PrivilegeData> privs = new ArrayList<PrivilegeData>(
				servicePrivileges.size());
		for (Privilege servicePrivilege : servicePrivileges) {
			privs.add(authorizationPrivilegeToPrivilegeData(servicePrivilege,
					true));
		}
		return new Privileges(privs);
	}
}
