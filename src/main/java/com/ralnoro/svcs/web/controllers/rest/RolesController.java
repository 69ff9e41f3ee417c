package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.svcs.authorization.client.Privilege;
import com.ralnoro.svcs.authorization.client.Role;
import com.ralnoro.svcs.authorization.client.RoleService;
import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.labeledentity.client.Label;
import com.ralnoro.svcs.labeledentity.client.LabeledEntity;
import com.ralnoro.svcs.labeledentity.client.LabeledEntityNotFoundException;
import com.ralnoro.svcs.labeledentity.client.LabeledEntityService;
import com.ralnoro.svcs.web.controllers.rest.util.AuthorizationUtil;
import com.ralnoro.svcs.web.data.authorization.AuthorizationLabels;
import com.ralnoro.svcs.web.data.authorization.PrivilegeData;
import com.ralnoro.svcs.web.data.authorization.Privileges;
import com.ralnoro.svcs.web.data.authorization.RoleData;
import com.ralnoro.svcs.web.data.authorization.Roles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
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
 * REST endpoints for dealing with the collection of Roles.
 * <p>
 * The following URIs are supported
 * 
 * <pre>
 * /authorities/roles
 * /authorities/roles/${roleName}/privileges
 * /authorities/roles/${roleName}
 * /authorities/roles/${roleName}/displayName
 * /authorities/roles/${roleName}/description
 * </pre>
 *
 */
@Controller
@RequestMapping("/authorities/roles")
public class RolesController {
	private static final Logger logger = LogManager.getLogger(RolesController.class);

	private RoleService roleService;
	private PrivilegesController privilegesController;
	private LabeledEntityService labeledEntityService;

	/**
	 * Setter injection; privilegesController resolves and creates privileges for the endpoints
	 * below.
	 */
	@Autowired
	public void setRoleService(RoleService roleService) {
		this.roleService = roleService;
	}

	@Autowired
	public void setLabeledEntityService(LabeledEntityService leService) {
		this.labeledEntityService = leService;
	}

	@Autowired
	public void setPrivilegesController(PrivilegesController privilegesController) {
		this.privilegesController = privilegesController;
	}

	// Utility data structure with helper constructors / probes
	class PrivilegePartition {
		Privileges toBeCreated;
		List<Privilege> existing;

		public PrivilegePartition(List<PrivilegeData> toBeCreated, List<Privilege> existing) {
			this.toBeCreated = new Privileges(toBeCreated);
			this.existing = existing;
		}

		public PrivilegePartition() {
			this.existing = new ArrayList<>();
			this.toBeCreated = new Privileges();
		}
	}

	// Splits the given privileges into those that already exist and those
	// that still have to be created.
	private PrivilegePartition partitionPrivileges(Privileges privs) {
		// A null request field yields an empty partition, so callers never handle null lists.
		if (null == privs) {
			return new PrivilegePartition();
		}

		// Sized for the case where no privilege exists yet.
		List<PrivilegeData> toBeCreated = new ArrayList<>(privs.privileges.size());
		List<Privilege> existing = new ArrayList<>();

		for (PrivilegeData pd : privs.privileges) {
			// A null result means no such privilege exists yet.
			Privilege p = privilegesController.getPrivilegeFromPrivilegeData(pd);
			if (null == p) {
				toBeCreated.add(pd);
			} else {
				existing.add(p);
			}
		}
		return new PrivilegePartition(toBeCreated, existing);
	}

	/**
	 * Assigns privileges to a named role.
	 * <p>
	 * Any privileges that are assigned must already exist, or the caller
	 * should create them before invoking this method.
	 * 
	 * @param roleName
	 *            Name of an existing {@link Role} to which privileges will be
	 *            assigned.
	 * @param privileges:
	 *            A collection of privileges to assign to the role.
	 * @return {@link HttpStatus#CREATED} with a {@link RoleData} object
	 *         containing the role as updated to include the added privileges as
	 *         {@link Link}s.
	 * 
	 *         {@link HttpStatus#BAD_REQUEST} if any of the specified privileges
	 *         do not exist.
	 * 
	 *         {@link HttpStatus#NOT_FOUND} if a role named {@code roleName}
	 *         could not be found.
	 */
	@RequestMapping(method = RequestMethod.POST, value = "/{roleName}/privileges")
	@ResponseBody
	public ResponseEntity<RoleData> assignPrivilegesToRole(@PathVariable String roleName, @RequestBody Privileges privileges) {

		Role role = roleService.getRoleByName(roleName);
		if (null == role) {
			return new ResponseEntity<RoleData>(HttpStatus.NOT_FOUND);
		}

		// One unknown privilege rejects the whole request before the role is touched; no
		// privileges are created here.
		List<Privilege> privList = new ArrayList<>(privileges.privileges.size());
		for (PrivilegeData pd : privileges.privileges) {
			Privilege p = privilegesController.getPrivilegeFromPrivilegeData(pd);
			if (null == p) {
				return new ResponseEntity<RoleData>(HttpStatus.BAD_REQUEST);
			}
			privList.add(p);
		}

		// Privileges are added to the role's current set, never replaced.
		role.getPrivileges().addAll(privList);

		roleService.updateRole(role);

		RoleData rd = roleDataFromRole(role, true, false);

		// CREATED is returned even though the role already existed.
		return new ResponseEntity<RoleData>(rd, HttpStatus.CREATED);
	}

	/**
	 * Creates a set {@link Role}s in the system.
	 * <p>
	 * Any privileges that are specified will be created automatically. If a
	 * privilege with the same name already exists, this operation will succeed.
	 * 
	 * @param roles
	 *            Collection of {@link Roles} that should be added to the system
	 * @return {@link HttpStatus#CREATED} with a {@link Roles} object containing
	 *         the roles that were created and any generated links.
	 */
	@RequestMapping(method = RequestMethod.POST)
	@ResponseBody
	public ResponseEntity<Roles> createRoles(@RequestBody Roles roles) {

		// Check every display name first, so that nothing is created when one is missing.
		for (RoleData rd : roles.roles) {
			// Every role is checked before any is created, so a missing or empty display name
			// creates nothing.
			if (null == rd.displayName || rd.displayName.labels.size() == 0) {
				return new ResponseEntity<Roles>(HttpStatus.BAD_REQUEST);
			}
		}

		for (RoleData rd : roles.roles) {
			// Create the role first, with no privileges.
			Role role = new Role(rd.name);

			// Split the requested privileges into existing ones and ones that
			// still have to be created.
			PrivilegePartition partition = partitionPrivileges(rd.privileges);
			// Get the privileges to be created from the partition. Pass them to
			// 'createAuthorizationPrivileges'.
			Privileges privilegesToBeCreated = partition.toBeCreated;

			List<Privilege> createdPrivs = null;

			try {
				// An empty Privileges is passed when the request names no new privileges. When
				// this fails, roles earlier in the request have already been persisted.
				createdPrivs = privilegesController.createAuthorizationPrivileges(privilegesToBeCreated);
			} catch (com.ralnoro.svcs.web.controllers.rest.PrivilegesController.MissingNameException e) {
				return new ResponseEntity<Roles>(HttpStatus.BAD_REQUEST);
			}

			// build a set of privileges to assign to the role
			Set<Privilege> privs = new HashSet<>(createdPrivs.size() + partition.existing.size());
			privs.addAll(partition.existing);
			privs.addAll(createdPrivs);

			Map<Locale, Label> nameLabels = AuthorizationUtil.labelsForRestLabel(rd.displayName);
			Map<Locale, Label> descLabels = AuthorizationUtil.labelsForRestLabel(rd.description);

			// createRole() returns the persisted role, keep that one.
			role = roleService.createRole(role);

			// create a LabeledEntity for the displayName.
			LabeledEntity nameLe = new LabeledEntity();
			// The owner identity is built from the role returned by createRole, so the labeled
			// entities must be created after the role is persisted.
			nameLe.setOwningObject(new ObjectIdentity(role));
			nameLe.setDefaultLocale(AuthorizationUtil.localeFromString(rd.displayName.defaultLocale));
			nameLe.setLabels(nameLabels);
			nameLe = labeledEntityService.createLabeledEntity(nameLe);

			// set the LabeledEntity and persist the role
			role.setDisplayName(nameLe);

			if (descLabels.size() > 0) {
				LabeledEntity descLe = new LabeledEntity();
				descLe.setOwningObject(new ObjectIdentity(role));
				descLe.setDefaultLocale(AuthorizationUtil.localeFromString(rd.description.defaultLocale));
				descLe.setLabels(descLabels);
				descLe = labeledEntityService.createLabeledEntity(descLe);
				role.setDescription(descLe);
			}
			role.setPrivileges(privs);
			// The second save attaches the labels and privileges to the role created above.
			roleService.updateRole(role);
		}

		// The request body is returned as given, not rebuilt from the stored roles.
		return new ResponseEntity<Roles>(roles, HttpStatus.CREATED);
	}

	/**
	 * With privsAsLinks the privileges appear only as links and rd.privileges is left unset;
	 * without it they are embedded, each with its own self link.
	 */
	private RoleData roleDataFromRole(Role role, boolean privsAsLinks, boolean selfLink) {

		AuthorizationLabels nameLabels = AuthorizationUtil.restLabelsForLabeledEntities(role.getDisplayName());
		AuthorizationLabels descLabels = AuthorizationUtil.restLabelsForLabeledEntities(role.getDescription());

		RoleData rd = new RoleData(role.getAuthority(), nameLabels, descLabels);

		// Handle whether privileges are links or embedded data
		if (privsAsLinks) {
			List<Link> links = new ArrayList<>(role.getPrivileges().size());
			for (Privilege p : role.getPrivileges()) {
				// The link path is keyed by the privilege's authority.
				links.add(new Link("GET", "privilege", "/authorities/privileges/" + p.getAuthority()));
			}
			rd.links = links;
		} else {
			List<PrivilegeData> privileges = new ArrayList<>(role.getPrivileges().size());
			for (Privilege p : role.getPrivileges()) {
				// turn on self links for the role's privileges when privs are
				// embedded rather than given as links.
				privileges.add(privilegesController.authorizationPrivilegeToPrivilegeData(p, true));
			}

			rd.privileges = new Privileges(privileges);
		}

		if (selfLink) {
			Link link = new Link("GET", "self", "/authorities/roles/" + rd.name);
			if (null == rd.links) {
				// A singleton list is immutable, so nothing may add to rd.links after this; any
				// further link has to be added before this point or the list replaced.
				rd.links = Collections.singletonList(link);
			} else {
				// Reached only when privsAsLinks built a mutable ArrayList above, so the self link
				// comes after all privilege links.
				rd.links.add(link);
			}
		}

		return rd;
	}

	/**
	 * Gets the specified role and its privileges
	 * 
	 * @param roleName
	 *            The name of the role to fetch
	 * @return A RoleData object containing the role and links to its
	 *         privileges, or {@link HttpStatus#NOT_FOUND} if no role could be
	 *         found with the given name.
	 */
	@RequestMapping(method = RequestMethod.GET, value = "/{roleName}")
	@ResponseBody
	public ResponseEntity<RoleData> getRole(@PathVariable String roleName) {

		Role role = roleService.getRoleByName(roleName);

		if (null == role) {
			return new ResponseEntity<RoleData>(HttpStatus.NOT_FOUND);
		}

		RoleData rd = roleDataFromRole(role, true, false);
		return new ResponseEntity<RoleData>(rd, HttpStatus.OK);

	}

	/**
	 * Gets the display name of the role named {@code roleName}
	 * 
	 * @param roleName
	 * @return {@link HttpStatus#NO_CONTENT} if no display name has yet been set
	 *         for the role.
	 * 
	 */
	@RequestMapping(method = RequestMethod.GET, value = "/{roleName}/displayName")
	@ResponseBody
	public ResponseEntity<AuthorizationLabels> getRoleDisplayname(@PathVariable String roleName) {
		Role role = roleService.getRoleByName(roleName);

		if (null == role) {
			return new ResponseEntity<AuthorizationLabels>(HttpStatus.NOT_FOUND);
		}

		// labels may be null when the role has no display name, hence the null check below.
		AuthorizationLabels labels = AuthorizationUtil.restLabelsForLabeledEntities(role.getDisplayName());

		// If there is no display name set, return 204. No content.
		if ((null == labels) || (labels.labels.size() == 0)) {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}

		return new ResponseEntity<>(labels, HttpStatus.OK);
	}

	/**
	 * Gets the description of the role named {@code roleName}
	 * 
	 * @param roleName
	 * @return {@link HttpStatus#NO_CONTENT} if no description has yet been set
	 *         for the role.
	 */
	@RequestMapping(method = RequestMethod.GET, value = "/{roleName}/description")
	@ResponseBody
	public ResponseEntity<AuthorizationLabels> getRoleDescription(@PathVariable String roleName) {

		Role role = roleService.getRoleByName(roleName);

		if (null == role) {
			return new ResponseEntity<AuthorizationLabels>(HttpStatus.NOT_FOUND);
		}

		AuthorizationLabels labels = AuthorizationUtil.restLabelsForLabeledEntities(role.getDescription());

		// If there is no description set, return 204. No content.
		if ((null == labels) || (labels.labels.size() == 0)) {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}

		return new ResponseEntity<>(labels, HttpStatus.OK);
	}

	/**
	 * Sets the display name for the role named {@code roleName}
	 * 
	 * @param roleName
	 * @param labels
	 *            The labeled entity to set as the display name.
	 * @return The updated labels.
	 */
	@RequestMapping(method = RequestMethod.PUT, value = "/{roleName}/displayName")
	@ResponseBody
	public ResponseEntity<AuthorizationLabels> updateRoleDisplayName(@PathVariable String roleName, @RequestBody AuthorizationLabels labels) {

		Role role = roleService.getRoleByName(roleName);
		if (null == role) {
			return new ResponseEntity<AuthorizationLabels>(HttpStatus.NOT_FOUND);
		}
		Map<Locale, Label> nameLabels = AuthorizationUtil.labelsForRestLabel(labels);
		Locale defaultLocale = AuthorizationUtil.localeFromString(labels.defaultLocale);
		ObjectIdentity owner = new ObjectIdentity(role);

		// An empty label set is rejected rather than clearing the display name, unlike the
		// description endpoint.
		if (nameLabels.size() == 0) {
			return new ResponseEntity<AuthorizationLabels>(HttpStatus.BAD_REQUEST);
		}

		LabeledEntity displayName = role.getDisplayName();

		if (null == displayName) {
			// The owner is passed to the constructor here, while createRoles sets it afterwards.
			displayName = new LabeledEntity(defaultLocale, new ArrayList<Label>(nameLabels.values()), owner);
			displayName = labeledEntityService.createLabeledEntity(displayName);
			role.setDisplayName(displayName);
			// The role is saved only when a new labeled entity was attached; an existing one is
			// updated in place through the labeled entity service.
			roleService.updateRole(role);
		} else {

			displayName.setLabels(nameLabels);
			displayName.setDefaultLocale(defaultLocale);

			try {
				labeledEntityService.updateLabeledEntity(displayName);
			} catch (LabeledEntityNotFoundException e) {
				logger.error("Unexpected error updating labeled entity for role '" + roleName + "'", e);
				return new ResponseEntity<AuthorizationLabels>(HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}

		// The request body is echoed back, not the stored labels.
		return new ResponseEntity<AuthorizationLabels>(labels, HttpStatus.OK);
	}

	/**
	 * Sets the description for the role named {@code roleName}
	 * 
	 * @param roleName
	 * @param labels
	 *            The labeled entity to set as the description; empty labels
	 *            remove an existing description.
	 * @return The updated labels.
	 */
	@RequestMapping(method = RequestMethod.PUT, value = "/{roleName}/description")
	@ResponseBody
	public ResponseEntity<AuthorizationLabels> updateRoleDescription(@PathVariable String roleName, @RequestBody AuthorizationLabels labels) {
		Role role = roleService.getRoleByName(roleName);
		if (null == role) {
			return new ResponseEntity<AuthorizationLabels>(HttpStatus.NOT_FOUND);
		}

		Map<Locale, Label> descLabels = AuthorizationUtil.labelsForRestLabel(labels);
		Locale defaultLocale = AuthorizationUtil.localeFromString(labels.defaultLocale);
		ObjectIdentity owner = new ObjectIdentity(role);

		LabeledEntity description = role.getDescription();
		// Four cases: no description and labels given creates one; existing description and labels
		// given updates it; existing description and no labels clears it; neither does nothing and
		// still returns OK.
		if (null == description && descLabels.size() > 0) {
			description = new LabeledEntity(defaultLocale, new ArrayList<Label>(descLabels.values()), owner);
			description = labeledEntityService.createLabeledEntity(description);
			role.setDescription(description);
			roleService.updateRole(role);
		} else if (descLabels.size() > 0) {
			description.setLabels(descLabels);
			description.setDefaultLocale(defaultLocale);

			try {
				labeledEntityService.updateLabeledEntity(description);
			} catch (LabeledEntityNotFoundException e) {
				logger.error("Unexpected error updating labeled entity for role '" + roleName + "'", e);
				return new ResponseEntity<AuthorizationLabels>(HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} else if ((null != description) && (descLabels.size() == 0)) {
			// Delete the description.
			role.setDescription(null);
			// Only the role's reference is cleared; no call removes the labeled entity itself.
			roleService.updateRole(role);
		}

		return new ResponseEntity<AuthorizationLabels>(labels, HttpStatus.OK);
	}

	/**
	 * Updates the role named {@code roleName}
	 * <p>
	 * All privileges in the specified {@link RoleData} object will be
	 * created, if they don't already exist.
	 * 
	 * @param roleName
	 * @param role
	 * @return {@link HttpStatus#OK} with the given role data,
	 *         {@link HttpStatus#BAD_REQUEST} if no display name is given.
	 */
	@RequestMapping(method = RequestMethod.PUT, value = "/{roleName}")
	@ResponseBody
	public ResponseEntity<RoleData> updateRole(@PathVariable String roleName, @RequestBody RoleData role) {
		Role serviceRole = roleService.getRoleByName(roleName);
		if (null == serviceRole) {
			return new ResponseEntity<RoleData>(HttpStatus.NOT_FOUND);
		}

		// Check the display name first, so that no privilege is created when it is missing.
		if (null == role.displayName || role.displayName.labels.size() == 0) {
			return new ResponseEntity<RoleData>(HttpStatus.BAD_REQUEST);
		}

		// Privileges are created before the labels are written, so a later server error leaves the
		// new privileges in place.
		PrivilegePartition partition = partitionPrivileges(role.privileges);
		Privileges privilegesToBeCreated = partition.toBeCreated;

		List<Privilege> createdPrivs = null;

		try {
			createdPrivs = privilegesController.createAuthorizationPrivileges(privilegesToBeCreated);
		} catch (com.ralnoro.svcs.web.controllers.rest.PrivilegesController.MissingNameException e) {
			return new ResponseEntity<RoleData>(HttpStatus.BAD_REQUEST);
		}

		Set<Privilege> privs = new HashSet<>(createdPrivs.size() + partition.existing.size());
		privs.addAll(partition.existing);
		privs.addAll(createdPrivs);

		Map<Locale, Label> nameLabels = AuthorizationUtil.labelsForRestLabel(role.displayName);
		Map<Locale, Label> descLabels = AuthorizationUtil.labelsForRestLabel(role.description);

		// Unlike createRoles, a missing display name on the stored role is created here rather
		// than assumed.
		if (null == serviceRole.getDisplayName()) {
			LabeledEntity nameLe = new LabeledEntity(AuthorizationUtil.localeFromString(role.displayName.defaultLocale), new ArrayList<Label>(
					nameLabels.values()));
			nameLe.setOwningObject(new ObjectIdentity(serviceRole));
			nameLe = labeledEntityService.createLabeledEntity(nameLe);
			serviceRole.setDisplayName(nameLe);
		} else {
			serviceRole.getDisplayName().setLabels(nameLabels);
			serviceRole.getDisplayName().setDefaultLocale(AuthorizationUtil.localeFromString(role.displayName.defaultLocale));
			try {
				labeledEntityService.updateLabeledEntity(serviceRole.getDisplayName());
			} catch (LabeledEntityNotFoundException lenfe) {
				// unexpected error
				logger.error("Unexpectedly could not find labeled entity when updating role", lenfe);
				return new ResponseEntity<RoleData>(HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}

		// set descriptions. Create the labeled entity if it's null and labels were given
		if ((null == serviceRole.getDescription()) && (descLabels.size() > 0)) {
			LabeledEntity descLe = new LabeledEntity(AuthorizationUtil.localeFromString(role.description.defaultLocale), new ArrayList<Label>(
					descLabels.values()));
			descLe.setOwningObject(new ObjectIdentity(serviceRole));
			descLe = labeledEntityService.createLabeledEntity(descLe);
			serviceRole.setDescription(descLe);
		} else if (null != serviceRole.getDescription() && null != role.description) {
			serviceRole.getDescription().setLabels(descLabels);
			serviceRole.getDescription().setDefaultLocale(AuthorizationUtil.localeFromString(role.description.defaultLocale));
			try {
				labeledEntityService.updateLabeledEntity(serviceRole.getDescription());
			} catch (LabeledEntityNotFoundException lenfe) {
				// unexpected error
				logger.error("Unexpectedly could not find labeled entity when updating role", lenfe);
				return new ResponseEntity<RoleData>(HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}
		// Privileges are replaced wholesale, unlike assignPrivilegesToRole, which adds to them.
		serviceRole.setPrivileges(privs);
		roleService.updateRole(serviceRole);
		// The request body is returned as given, not the stored role.
		return new ResponseEntity<RoleData>(role, HttpStatus.OK);
	}

	/**
	 * Gets all of the current roles
	 * 
	 * @return the roles, with their privileges and self links given as links
	 */
	@RequestMapping(method = RequestMethod.GET)
	@ResponseBody
	public Roles getAllRoles() {
		Set<Role> serviceRoles = roleService.getAllRoles();

		List<RoleData> roles = new ArrayList<>(serviceRoles.size());
		for (Role serviceRole : serviceRoles) {
			// Listing entries carry links for both privileges and the role itself.
			roles.add(roleDataFromRole(serviceRole, true, true));
		}

		return new Roles(roles);
	}
}
