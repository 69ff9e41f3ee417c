/*
 * Lists a user's assigned authorities over REST and assigns roles to a user. GET asks the
 * assignment service for the principal's authorities and maps each one to RoleData or
 * PrivilegeData by its runtime type. POST first checks admin permission on every requested role
 * that the role service can find, and only then assigns the roles one at a time. Both handlers
 * share the three services, which are injected through setters.
 */
package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.svcs.authorization.client.Authority;
import com.ralnoro.svcs.authorization.client.AuthorityAssignmentService;
import com.ralnoro.svcs.authorization.client.AuthorizationPrincipal;
import com.ralnoro.svcs.authorization.client.Role;
import com.ralnoro.svcs.authorization.client.RoleService;
import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.authorization.client.AuthorizationService;
import com.ralnoro.svcs.content.authorization.client.EffectivePermissions;
import com.ralnoro.svcs.web.data.authorization.Authorities;
import com.ralnoro.svcs.web.data.authorization.AuthorityData;
import com.ralnoro.svcs.web.data.authorization.PrivilegeData;
import com.ralnoro.svcs.web.data.authorization.RoleData;

import java.util.ArrayList;
import java.util.HashMap;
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

@Controller
public class AssignedAuthoritiesController {
	private static final Logger logger = LogManager.getLogger(AssignedAuthoritiesController.class);

	private AuthorityAssignmentService authorityAssignmentService;
	private RoleService roleService;
	private AuthorizationService authorizationService;

	@Autowired
	public void setAuthorityAssignmentService(AuthorityAssignmentService service) {
		this.authorityAssignmentService = service;
	}

	@Autowired
	public void setRoleService(RoleService roleService) {
		this.roleService = roleService;
	}

	@Autowired
	public void setAuthorizationService(AuthorizationService authorizationService) {
		this.authorizationService = authorizationService;
	}

	@RequestMapping(value = "/users/{userid}/authorities", method = RequestMethod.GET)
	public @ResponseBody Authorities getAuthorities(@PathVariable String userid) {
		AuthorizationPrincipal principal = new AuthorizationPrincipal(userid);
		Set<Authority> assignedAuthorities = authorityAssignmentService.getAuthoritiesForPrincipal(principal);
		// Entries are keyed by authority id, so a duplicate id keeps only the last authority seen.
		// Because the map is a HashMap, the order of the returned list is not defined.
		Map<String, AuthorityData> authorities = new HashMap<>(assignedAuthorities.size());
		for (Authority authority : assignedAuthorities) {
			if(authority instanceof Role){
				authorities.put(authority.getId(), new RoleData(authority.getAuthority()));
			} else {
				authorities.put(authority.getId(), new PrivilegeData(authority.getAuthority()));
			}
		}
		return new Authorities(new ArrayList<>(authorities.values()));
	}

	@RequestMapping(value = "/users/{userid}/authorities", method = RequestMethod.POST)
	public @ResponseBody ResponseEntity<Authorities> assignAuthorities(@PathVariable String userid, @RequestBody Authorities authorities) {
		// The caller may hand out only the roles that they may administer, checked before any is assigned.
		for(AuthorityData authority : authorities.authorities){
			// Privilege entries, and role names that the role service cannot find, skip the
			// permission check here. Privileges are rejected later, in the second loop.
			Role role = authority instanceof RoleData ? roleService.getRoleByName(authority.name) : null;
			if(null != role){
				EffectivePermissions permissions = authorizationService.getEffectivePermissions(new ObjectIdentity(role));
				// Null permissions count as a denial. One disallowed role rejects the whole
				// request with 403 before any role is assigned.
				if(null == permissions || !permissions.isAdminAllowed()){
					logger.error("The caller may not assign role '" + authority.name + "' to user '" + userid + "'");
					return new ResponseEntity<Authorities>(HttpStatus.FORBIDDEN);
				}
			}
		}
		// Roles are assigned in request order, and a privilege stops the loop where it stands. For
		// example, the list [roleA, privB] assigns roleA and then returns 400, so roleA stays
		// assigned.
		for(AuthorityData authority : authorities.authorities){
			if(authority instanceof RoleData){
				authorityAssignmentService.assignRole(new AuthorizationPrincipal(userid), authority.name);
			} else {
				logger.error("Only roles can be assigned to users. Attempted to assign privilege '" + authority.name + "' to user '" + userid + "'");
				return new ResponseEntity<Authorities>(HttpStatus.BAD_REQUEST);
			}
		}

		// Returns the request body unchanged, with status 201.
		return new ResponseEntity<Authorities>(authorities, HttpStatus.CREATED);
	}

}
