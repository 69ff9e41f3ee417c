package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.svcs.common.client.ObjectIdentityUtils;
import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.authorization.client.AuthorizationService;
import com.ralnoro.svcs.content.authorization.client.EffectivePermissions;
import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.content.framework.client.ObjectExistsException;
import com.ralnoro.svcs.content.framework.client.ObjectModifiedException;
import com.ralnoro.svcs.content.framework.client.ObjectNotFoundException;
import com.ralnoro.svcs.resource.platform.identity.client.Identity;
import com.ralnoro.svcs.resource.platform.identity.client.IdentityService;
import com.ralnoro.svcs.resource.platform.identity.client.Role;
import com.ralnoro.svcs.resource.platform.identity.client.User;
import com.ralnoro.svcs.resource.platform.identity.client.UserGroup;
import com.ralnoro.svcs.resource.platform.resourcebase.client.Login;
import com.ralnoro.svcs.web.data.identity.IdentityData;
import com.ralnoro.svcs.web.data.identity.LoginData;
import com.ralnoro.svcs.web.data.identity.Logins;
import com.ralnoro.svcs.web.data.identity.Members;
import com.ralnoro.svcs.web.data.identity.Memberships;
import com.ralnoro.svcs.web.data.identity.RoleData;
import com.ralnoro.svcs.web.data.identity.Roles;
import com.ralnoro.svcs.web.data.identity.UserData;
import com.ralnoro.svcs.web.data.identity.UserGroupData;
import com.ralnoro.svcs.web.data.identity.UserGroups;
import com.ralnoro.svcs.web.data.identity.Users;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * REST endpoints for users, user groups and roles, all under /identity. Object type ids are fixed:
 * 151 is a user, 152 a user group and 148 a role. They appear both as the list paths and as the
 * {objectTypeId} path segment.
 */
@Controller
@RequestMapping("/identity")
public class IdentityController
{
    /**
     * Both services are set by Spring through the setters below, and every handler assumes they
     * are non-null.
     */
    private IdentityService identityService;
    private AuthorizationService authorizationService;

    /**
     * Spring calls this setter once while building the controller, before any request is handled.
     */
    @Autowired
    public void setIdentityService(IdentityService identityService)
    {
        this.identityService = identityService;
    }

    @Autowired
    public void setAuthorizationService(AuthorizationService authorizationService)
    {
        this.authorizationService = authorizationService;
    }

    /** Returns all of the users. */
    @RequestMapping(value = "/151", method = RequestMethod.GET)
    public @ResponseBody ResponseEntity<Users> getUsers()
    {
        // Get all of the users.
        List<User> userList = identityService.getAllUsers();

        // Convert the list into a collection of user data objects.
        Collection<UserData> userDataList = new ArrayList<UserData>();
        // An empty list from the service yields an empty Users wrapper with status 200, never 404.
        for (User user : userList)
            userDataList.add(new UserData(user));

        // Return the list of user data objects, serialized as a JSON string.
        return new ResponseEntity<Users>(new Users(userDataList), HttpStatus.OK);
    }

    /**
     * Returns a single user identified by its id.
     *
     * @param objectId The link containing the user's id.
     * @return user as a JSON object.
     */
    @RequestMapping(value = { "/users/{objectId}" }, method = { RequestMethod.GET })
    public @ResponseBody ResponseEntity<UserData> getUserById(@PathVariable String objectId)
    {
        // Parse the id from the link.
        String id = ContentRESTUtils.getIdFromLink(objectId);

        // Construct an object id (type 151 = user) and get the user.
        ObjectIdentity objId = new ObjectIdentity(151L, id);
        // The parsed id is always paired with type 151, so an id taken from a group or role link
        // is looked up as a user.
        User user = identityService.getUserById(objId);
        // A null result is the only not-found signal here. It maps to 404 with no body.
        if (null != user)
            return new ResponseEntity<UserData>(new UserData(user), HttpStatus.OK);

        // Return a 'not found' status.
        return new ResponseEntity<UserData>(HttpStatus.NOT_FOUND);
    }

    /**
     * Returns a single user identified by name.
     *
     * @param name The user's name.
     * @return user as a JSON object.
     */
    @RequestMapping(value = { "/users" }, method = { RequestMethod.GET })
    public @ResponseBody ResponseEntity<UserData> getUserByName(@RequestParam("name") String name)
    {
        // Get the user.
        User user = identityService.getUserByName(name);
        // The name parameter is required, so Spring answers 400 before this method runs when it is
        // absent. A null lookup result gives 404.
        if (null != user)
            return new ResponseEntity<UserData>(new UserData(user), HttpStatus.OK);

        // Return a 'not found' status.
        return new ResponseEntity<UserData>(HttpStatus.NOT_FOUND);
    }

    /** Returns all of the user groups. */
    @RequestMapping(value = "/152", method = RequestMethod.GET)
    public @ResponseBody ResponseEntity<UserGroups> getUserGroups()
    {
        // Get all of the user groups.
        List<UserGroup> userGroupList = identityService.getAllUserGroups();

        // Convert the list into a collection of user group data objects.
        Collection<UserGroupData> userGroupDataList = new ArrayList<UserGroupData>();
        // As with users, having no groups gives 200 and an empty list.
        for (UserGroup userGroup : userGroupList)
            userGroupDataList.add(new UserGroupData(userGroup));

        // Return the list of user group data objects, serialized as a JSON string.
        return new ResponseEntity<UserGroups>(new UserGroups(userGroupDataList), HttpStatus.OK);
    }

    /**
     * Returns a single user group identified by its id.
     *
     * @param objectId The link containing the userGroup's id.
     * @return userGroup as a JSON object.
     */
    @RequestMapping(value = { "/usergroups/{objectId}" }, method = { RequestMethod.GET })
    public @ResponseBody ResponseEntity<UserGroupData> getUserGroupById(@PathVariable String objectId)
    {
        // Parse the id from the link.
        String id = ContentRESTUtils.getIdFromLink(objectId);

        // Construct an object id (type 152 = user group) and get the user group.
        ObjectIdentity objId = new ObjectIdentity(152L, id);
        // Type 152 is fixed here whatever the link points at.
        UserGroup usergroup = identityService.getUserGroupById(objId);
        // Null from the service maps to 404 with no body.
        if (null != usergroup)
            return new ResponseEntity<UserGroupData>(new UserGroupData(usergroup), HttpStatus.OK);

        // Return a 'not found' status.
        return new ResponseEntity<UserGroupData>(HttpStatus.NOT_FOUND);
    }

    /**
     * Returns a single user group identified by name.
     *
     * @param name The user group's name.
     * @return user group as a JSON object.
     */
    @RequestMapping(value = { "/usergroups" }, method = { RequestMethod.GET })
    public @ResponseBody ResponseEntity<UserGroupData> getUserGroupByName(@RequestParam("name") String name)
    {
        // Get the user group.
        UserGroup userGroup = identityService.getUserGroupByName(name);
        if (null != userGroup)
            return new ResponseEntity<UserGroupData>(new UserGroupData(userGroup), HttpStatus.OK);

        // Return a 'not found' status.
        return new ResponseEntity<UserGroupData>(HttpStatus.NOT_FOUND);
    }

    /** Returns all of the roles. */
    @RequestMapping(value = "/148", method = RequestMethod.GET)
    public @ResponseBody ResponseEntity<Roles> getRoles()
    {
        // Get all of the roles.
        List<Role> roleList = identityService.getAllRoles();

        // Convert the list into a collection of role data objects.
        Collection<RoleData> roleDataList = new ArrayList<RoleData>();
        for (Role role : roleList)
            roleDataList.add(new RoleData(role));

        // Return the list of role data objects, serialized as a JSON string.
        return new ResponseEntity<Roles>(new Roles(roleDataList), HttpStatus.OK);
    }

    /**
     * Returns a single role identified by its id.
     *
     * @param objectId The link containing the role's id.
     * @return role as a JSON object.
     */
    @RequestMapping(value = { "/roles/{objectId}" }, method = { RequestMethod.GET })
    public @ResponseBody ResponseEntity<RoleData> getRoleById(@PathVariable String objectId)
    {
        // Parse the id from the link.
        String id = ContentRESTUtils.getIdFromLink(objectId);

        // Construct an object id (type 148 = role) and get the role.
        ObjectIdentity objId = new ObjectIdentity(148L, id);
        // Type 148 is fixed here whatever the link points at.
        Role role = identityService.getRoleById(objId);
        if (null != role)
            return new ResponseEntity<RoleData>(new RoleData(role), HttpStatus.OK);

        // Return a 'not found' status.
        return new ResponseEntity<RoleData>(HttpStatus.NOT_FOUND);
    }

    /**
     * Returns a single role identified by name.
     *
     * @param name The role's name.
     * @return role as a JSON object.
     */
    @RequestMapping(value = { "/roles" }, method = { RequestMethod.GET })
    public @ResponseBody ResponseEntity<RoleData> getRoleByName(@RequestParam("name") String name)
    {
        // Get the role.
        Role role = identityService.getRoleByName(name);
        if (null != role)
            return new ResponseEntity<RoleData>(new RoleData(role), HttpStatus.OK);

        // Return a 'not found' status.
        return new ResponseEntity<RoleData>(HttpStatus.NOT_FOUND);
    }

    /**
     * Returns the logins of a user or user group.
     *
     * @param objectTypeId The identity's object type (151 = user, 152 = user group).
     * @param objectId The link containing the identity's id.
     * @return The logins as a JSON object.
     */
    @RequestMapping(value = { "/{objectTypeId}/{objectId}/logins" }, method = { RequestMethod.GET })
    public @ResponseBody ResponseEntity<Logins> getLogins(@PathVariable long objectTypeId, @PathVariable String objectId)
    {
        // Parse the id from the link.
        String id = ContentRESTUtils.getIdFromLink(objectId);

        // Construct an object id and get the identity's logins.
        ObjectIdentity objId = new ObjectIdentity(objectTypeId, id);

        // Get the list of the identity's logins.
        List<Login> logins = null;
        // Java cannot switch on a long, so the type is narrowed to int only for choosing the
        // branch. objId keeps the full long value.
        switch ((int) objectTypeId)
        {
            // Only users (151) and user groups (152) have logins. Roles fall through to the
            // default branch.
            case 151:
                // Get the user.
                User user = identityService.getUserById(objId);
                // A user that is not found leaves logins null, which is answered below with 200
                // and an empty list, not 404.
                if (null != user)
                    logins = user.getLogins();
                break;
            // The lookup reuses objId, so the type sent to the service is the 152 taken from the
            // path.
            case 152:
                // Get the user group.
                UserGroup userGroup = identityService.getUserGroupById(objId);
                if (null != userGroup)
                    logins = userGroup.getLogins();
                break;
            // Any other type, including 148, gets 400 with no body.
            default:
                // Return a 'bad request' status.
                return new ResponseEntity<Logins>(HttpStatus.BAD_REQUEST);
        }
        // Convert the list of logins into a collection of login data objects.
        Collection<LoginData> loginDataList = new ArrayList<LoginData>();
        // Null covers both a missing identity and a getLogins result of null. A caller sees the
        // same empty 200 as for an identity with no logins.
        if (null == logins)
            return new ResponseEntity<Logins>(new Logins(loginDataList), HttpStatus.OK);

        // Convert the list of logins into a collection of login data objects.
        for (Login login : logins)
            loginDataList.add(new LoginData(login));

        // Return the list of login data objects, serialized as a JSON string.
        return new ResponseEntity<Logins>(new Logins(loginDataList), HttpStatus.OK);
    }

    /**
     * Returns the members of a user group or role.
     *
     * @param objectTypeId The identity's object type (152 = user group, 148 = role).
     * @param objectId The link containing the identity's id.
     * @return The members as a JSON object.
     */
    @RequestMapping(value = { "/{objectTypeId}/{objectId}/members" }, method = { RequestMethod.GET })
    public @ResponseBody ResponseEntity<Members> getMembers(@PathVariable long objectTypeId, @PathVariable String objectId)
    {
        // Parse the id from the link.
        String id = ContentRESTUtils.getIdFromLink(objectId);

        // Construct an object id and get the identity's members.
        ObjectIdentity objId = new ObjectIdentity(objectTypeId, id);

        // Get the list of the identity's members.
        List<Identity> memberIdentities = null;
        switch ((int) objectTypeId)
        {
            // Only user groups (152) and roles (148) have members. Users fall to the default
            // branch and get 400.
            case 152:
                // Get the user group.
                UserGroup userGroup = identityService.getUserGroupById(objId);
                // Members can be of different identity types, so each one is wrapped as
                // IdentityData rather than as a typed data object.
                if (null != userGroup)
                    memberIdentities = userGroup.getMembers();
                break;
            case 148:
                // Get the role.
                Role role = identityService.getRoleById(objId);
                if (null != role)
                    memberIdentities = role.getMembers();
                break;
            default:
                // Return a 'bad request' status.
                return new ResponseEntity<Members>(HttpStatus.BAD_REQUEST);
        }

        // Convert the list of members into a collection of identity data objects.
        Collection<IdentityData> membersDataList = new ArrayList<IdentityData>();
        // As in getLogins, a missing group or role gives 200 with an empty member list, not 404.
        if (null == memberIdentities)
            return new ResponseEntity<Members>(new Members(membersDataList), HttpStatus.OK);

        // Convert the list of members into a collection of identity data objects.
        for (Identity member : memberIdentities)
            membersDataList.add(new IdentityData(member));

        // Return the list of identity data objects, serialized as a JSON string.
        return new ResponseEntity<Members>(new Members(membersDataList), HttpStatus.OK);
    }

    /**
     * Returns the memberships of a user or user group.
     *
     * @param objectTypeId The identity's object type (151 = user, 152 = user group).
     * @param objectId The link containing the identity's id.
     * @return The memberships as a JSON object.
     */
    @RequestMapping(value = { "/{objectTypeId}/{objectId}/memberships"}, method = { RequestMethod.GET })
    public @ResponseBody ResponseEntity<Memberships> getMemberships(@PathVariable long objectTypeId, @PathVariable String objectId)
    {
        // Parse the id from the link.
        String id = ContentRESTUtils.getIdFromLink(objectId);

        // Construct an object id and get the identity's memberships.
        ObjectIdentity objId = new ObjectIdentity(objectTypeId, id);

        // Get the list of the identity's memberships.
        List<Identity> parentIdentities = null;
        // Valid types are 151 and 152. Unlike getLogins and getMembers, an unsupported type here
        // gives 404 rather than 400.
        switch ((int) objectTypeId)
        {
            case 151:
                // Get the user.
                User user = identityService.getUserById(objId);
                if (null != user)
                    parentIdentities = user.getMemberships();
                break;
            case 152:
                // Get the user group.
                UserGroup userGroup = identityService.getUserGroupById(objId);
                if (null != userGroup)
                    parentIdentities = userGroup.getMemberships();
                break;
            default:
                // Return a 'not found' status.
                return new ResponseEntity<Memberships>(HttpStatus.NOT_FOUND);
        }
        // Convert the list of parents into a collection of identity data objects.
        Collection<IdentityData> parentsDataList = new ArrayList<IdentityData>();
        // A missing user or group, or one whose memberships are null, gives 200 with an empty
        // list.
        if (null == parentIdentities)
            return new ResponseEntity<Memberships>(new Memberships(parentsDataList), HttpStatus.OK);

        for (Identity parent : parentIdentities)
            parentsDataList.add(new IdentityData(parent));

        // Return the list of identity data objects, serialized as a JSON string.
        return new ResponseEntity<Memberships>(new Memberships(parentsDataList), HttpStatus.OK);
    }

    /**
     * Returns the contributing roles of a role.
     *
     * @param objectTypeId The identity's object type (148 = role).
     * @param objectId The link containing the role's id.
     * @return The contributing roles as a JSON object.
     */
    @RequestMapping(value = { "/{objectTypeId}/{objectId}/contributing-roles"}, method = { RequestMethod.GET })
    public @ResponseBody ResponseEntity<Roles> getContributingRoles(@PathVariable long objectTypeId, @PathVariable String objectId)
    {
        // Parse the id from the link.
        String id = ContentRESTUtils.getIdFromLink(objectId);

        // Construct an object id and get the identity's contributing roles.
        ObjectIdentity objId = new ObjectIdentity(objectTypeId, id);

        // Get the list of the role's contributing roles.
        List<Role> contributingRoles = null;
        // Only roles (148) are accepted, and any other type gives 404 with no body.
        switch ((int) objectTypeId)
        {
            case 148:
                // Get the role.
                Role role = identityService.getRoleById(objId);
                if (null != role)
                    contributingRoles = role.getContributingRoles();
                break;
            default:
                // Return a 'not found' status.
                return new ResponseEntity<Roles>(HttpStatus.NOT_FOUND);
        }

        // Convert the list of contributing roles into a collection of role data objects.
        Collection<RoleData> contributingRoleDataList = new ArrayList<RoleData>();
        // A missing role gives 200 with an empty list, the same as a role with no contributing
        // roles.
        if (null == contributingRoles)
            return new ResponseEntity<Roles>(new Roles(contributingRoleDataList), HttpStatus.OK);

        for (Role contributingRole : contributingRoles)
            contributingRoleDataList.add(new RoleData(contributingRole));

        // Return the list of role data objects, serialized as a JSON string.
        return new ResponseEntity<Roles>(new Roles(contributingRoleDataList), HttpStatus.OK);
    }

    /**
     * Creates a new user.
     *
     * @param userData The new user.
     * @return The new user as a JSON object.
     */
    @RequestMapping(value = { "/users" }, method = { RequestMethod.POST })
    public @ResponseBody ResponseEntity<UserData> createUser(@RequestBody UserData userData) throws ObjectExistsException
    {
        // Create a new user from the user data passed as the request body.
        User newUser = identityService.createUser(userData.toUser());

        // Return a 'created' status and the user data.
        return new ResponseEntity<UserData>(new UserData(newUser), HttpStatus.CREATED);
    }

    /**
     * Creates a new user group.
     *
     * @param userGroupData The new user group as a data object.
     * @return The new user group as a data object.
     */
    @RequestMapping(value = { "/usergroups" }, method = { RequestMethod.POST })
    public @ResponseBody ResponseEntity<UserGroupData> createUserGroup(@RequestBody UserGroupData userGroupData)
            throws ObjectExistsException
    {
        // Create a new user group from the user group data passed as the request body.
        UserGroup newUserGroup = identityService.createUserGroup(userGroupData.toUserGroup());

        // Return a 'created' status and the user group data.
        return new ResponseEntity<UserGroupData>(new UserGroupData(newUserGroup), HttpStatus.CREATED);
    }

    /**
     * Creates a new role.
     *
     * @param roleData The new role.
     * @return The new role.
     */
    @RequestMapping(value = { "/roles" }, method = { RequestMethod.POST })
    public @ResponseBody ResponseEntity<RoleData> createRole(@RequestBody RoleData roleData) throws ObjectExistsException
    {
        // Create a new role from the role data passed as the request body.
        Role newRole = identityService.createRole(roleData.toRole());

        // Return a 'created' status and the role data.
        return new ResponseEntity<RoleData>(new RoleData(newRole), HttpStatus.CREATED);
    }

    /**
     * Deletes an identity (user, user group or role).
     *
     * @param objectTypeId The identity's object type.
     * @param objectId The link containing the identity's id.
     * @return HttpStatus is returned indicating the status of the operation.
     */
    @RequestMapping(value = { "/{objectTypeId}/{objectId}" }, method = { RequestMethod.DELETE })
    public @ResponseBody ResponseEntity<String> deleteIdentity(@PathVariable long objectTypeId, @PathVariable String objectId)
    {
        // Parse the id from the link.
        String id = ContentRESTUtils.getIdFromLink(objectId);

        // Create a representation of the identity to be deleted.
        Identity identity = new Identity();
        // This Identity carries only the type and id from the path. It serves both as the subject
        // of the permission check and as the delete target. This method does not limit the type to
        // 151, 152 or 148.
        identity.setObjectType(objectTypeId);
        identity.setId(id);

        // The permission check must stay before the delete. An ObjectNotFoundException from either
        // call becomes 404, and any other exception propagates.
        try
        {
            // Get the effective permissions of the current user and check to see if the current user is allowed to delete the identity.
            EffectivePermissions permissions = authorizationService.getEffectivePermissions(ObjectIdentityUtils.createObjectIdentity(identity));
            // A null permissions object is treated the same as a denial: 403 is returned and
            // nothing is deleted.
            if (permissions == null || !permissions.isDeleteAllowed())
                return new ResponseEntity<String>(HttpStatus.FORBIDDEN);

            // Delete the identity.
            identityService.deleteIdentity(identity);
        }
        catch (ObjectNotFoundException e)
        {
            // Return a 'not found' status.
            return new ResponseEntity<String>(HttpStatus.NOT_FOUND);
        }

        // Return 'no content' (204).
        return new ResponseEntity<String>(HttpStatus.NO_CONTENT);
    }

    /**
     * Updates an existing user.
     *
     * @param userData The user data to be modified.
     * @return The user with data that has been modified. This may be empty because immutable data cannot be changed. For
     *         example, user id cannot be changed.
     */
    @RequestMapping(value = { "/users" }, method = { RequestMethod.PUT })
    public @ResponseBody ResponseEntity<UserData> updateUser(@RequestBody UserData userData)
    {
        // Create a user from the user data passed as the request body.
        User user = userData.toUser();
        // There is no path id, so the user to update is decided from the body alone.
        // ObjectNotFoundException maps to 404 and ObjectModifiedException to 409. On success the
        // reply is built from the user the service returns, not from the request.
        try
        {
            // Update the user.
            user = identityService.updateUser(user);
        }
        catch (ObjectNotFoundException e)
        {
            // Return a 'not found' status.
            return new ResponseEntity<UserData>(HttpStatus.NOT_FOUND);
        }
        catch (ObjectModifiedException e)
        {
            // Return a 'conflict' status.
            return new ResponseEntity<UserData>(HttpStatus.CONFLICT);
        }

        // Return an 'OK' status and the user data.
        return new ResponseEntity<UserData>(new UserData(user), HttpStatus.OK);
    }

    /**
     * Updates an existing user group.
     *
     * @param usergroupData The user group data to be modified.
     * @return The user group with data that has been modified. This may be empty because immutable data cannot be changed. For
     *         example, user group id cannot be changed.
     */
    @RequestMapping(value = { "/usergroups" }, method = { RequestMethod.PUT })
    public @ResponseBody ResponseEntity<UserGroupData> updateUserGroup(@RequestBody UserGroupData usergroupData)
    {
        // Create a user group from the user group data passed as the request body.
        UserGroup usergroup = usergroupData.toUserGroup();
        // The status mapping matches updateUser: 404 on ObjectNotFoundException and 409 on
        // ObjectModifiedException. The reply holds the group the service returns.
        try
        {
            // Update the user group.
            usergroup = identityService.updateUserGroup(usergroup);
        }
        catch (ObjectNotFoundException e)
        {
            // Return a 'not found' status.
            return new ResponseEntity<UserGroupData>(HttpStatus.NOT_FOUND);
        }
        catch (ObjectModifiedException e)
        {
            // Return a 'conflict' status.
            return new ResponseEntity<UserGroupData>(HttpStatus.CONFLICT);
        }

        // Return an 'OK' status and the user group data.
        return new ResponseEntity<UserGroupData>(new UserGroupData(usergroup), HttpStatus.OK);
    }

    /**
     * Updates an existing role.
     *
     * @param roleData The role data to be modified.
     * @return The role with data that has been modified. This may be empty because immutable data cannot be changed. For
     *         example, role id cannot be changed.
     */
    @RequestMapping(value = { "/roles" }, method = { RequestMethod.PUT })
    public @ResponseBody ResponseEntity<RoleData> updateRole(@RequestBody RoleData roleData)
    {
        // Create a role from the role data passed as the request body.
        Role role = roleData.toRole();
        // The status mapping matches updateUser: 404 on ObjectNotFoundException and 409 on
        // ObjectModifiedException. The reply holds the role the service returns.
        try
        {
            // Update the role.
            role = identityService.updateRole(role);
        }
        catch (ObjectNotFoundException e)
        {
            // Return a 'not found' status.
            return new ResponseEntity<RoleData>(HttpStatus.NOT_FOUND);
        }
        catch (ObjectModifiedException e)
        {
            // Return a 'conflict' status.
            return new ResponseEntity<RoleData>(HttpStatus.CONFLICT);
        }

        // Return an 'OK' status and the role data.
        return new ResponseEntity<RoleData>(new RoleData(role), HttpStatus.OK);
    }

} // End of IdentityController class.
