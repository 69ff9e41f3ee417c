package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.svcs.identity.client.Group;
import com.ralnoro.svcs.identity.client.Identity;
import com.ralnoro.svcs.identity.client.IdentityInformationService;
import com.ralnoro.svcs.identity.client.User;
import com.ralnoro.svcs.web.controllers.rest.util.AuthorizationUtil;
import com.ralnoro.svcs.web.data.identity.info.GroupData;
import com.ralnoro.svcs.web.data.identity.info.Groups;
import com.ralnoro.svcs.web.data.identity.info.Identities;
import com.ralnoro.svcs.web.data.identity.info.UserData;
import com.ralnoro.svcs.web.data.identity.info.Users;

import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Provides Java RESTFul web services for information about identities (i.e., users, groups).
 */
@Controller
public class IdentityInformationController
{
    /**
     * This is set once by the setter below, and the handlers assume it is non-null.
     */
    private IdentityInformationService identityInfoService;

    @Autowired
    public void setIdentityInformationService(IdentityInformationService identityInfoService)
    {
        this.identityInfoService = identityInfoService;
    }

    /**
     * This request returns the information about a user identified by the specified user ID. The current user can access
     * information for themselves without being authorized by the identities endpoint. Users authorized by the identities
     * endpoint can also access information for other users.
     * 
     * @param userId The user's ID.
     * @return Information for a specific user.
     */
    @RequestMapping(value = { "/users/{userId}" }, method = { RequestMethod.GET })
    public @ResponseBody ResponseEntity<UserData> getUser(@PathVariable String userId)
    {
        // Check if the current user is requesting their own information.
        if (!AuthorizationUtil.isUserIdCurrentUser(userId))
        {
            // Otherwise, not allowed!
            if (!AuthorizationUtil.isUserAuthorizedForEndpoint("identities"))
                return new ResponseEntity<UserData>(HttpStatus.UNAUTHORIZED);
        }

        // Get the user's information.
        User user = identityInfoService.getUser(userId);
        // Authorization is settled before the lookup. A caller without access gets 401 whether or
        // not the user exists, so only an allowed caller can receive 404.
        if (null == user)
        {
            // The user was not found!
            return new ResponseEntity<UserData>(HttpStatus.NOT_FOUND);
        }

        // Return the user's information.
        UserData data = new UserData(user);
        return new ResponseEntity<UserData>(data, HttpStatus.OK);
    }

    /**
     * This request returns all the groups that the user identified by the specified user ID is a (direct) member of.
     * The user must be authorized by the identities endpoint.
     * 
     * @param userId The user's ID.
     * @return All the groups a user is a (direct) member of.
     */
    @RequestMapping(value = { "/users/{userId}/groups" }, method = { RequestMethod.GET })
    public @ResponseBody ResponseEntity<Groups> getGroupsForUser(@PathVariable String userId)
    {
        // Check if the user is authorized.
        if (!AuthorizationUtil.isUserAuthorizedForEndpoint("identities"))
            return new ResponseEntity<Groups>(HttpStatus.UNAUTHORIZED);

        // Get all the (direct) groups the user is a member of.
        Set<Group> results = identityInfoService.getGroupsForUser(userId);
        // The service result is wrapped without a null check and sent with 200, so this endpoint
        // never answers 404. Unlike getUser, a caller asking for their own groups still needs the
        // identities endpoint.
        Groups groups = new Groups(results);

        // Return the user's groups.
        return new ResponseEntity<Groups>(groups, HttpStatus.OK);
    }

    /**
     * This request returns information about a group identified by the specified group ID. The user must be authorized by
     * the identities endpoint.
     * 
     * @param groupId The group's ID.
     * @return Information for a specific group.
     */
    @RequestMapping(value = { "/groups/{groupId}" }, method = { RequestMethod.GET })
    public @ResponseBody ResponseEntity<GroupData> getGroup(@PathVariable String groupId)
    {
        // Check if the user is authorized.
        if (!AuthorizationUtil.isUserAuthorizedForEndpoint("identities"))
            return new ResponseEntity<GroupData>(HttpStatus.UNAUTHORIZED);

        // Get the group's information.
        Group group = identityInfoService.getGroup(groupId);
        // As in getUser, 401 is decided before the lookup, so 404 reaches only authorized callers.
        if (null == group)
        {
            // The group was not found!
            return new ResponseEntity<GroupData>(HttpStatus.NOT_FOUND);
        }

        // Return the group's information.
        GroupData data = new GroupData(group);
        return new ResponseEntity<GroupData>(data, HttpStatus.OK);
    }

    /**
     * This request returns information about all groups. The user must be authorized by the identities endpoint.
     * 
     * @return Returns information about all groups.
     */
    @RequestMapping(value = { "/groups" }, method = { RequestMethod.GET })
    public @ResponseBody ResponseEntity<Groups> getAllGroups()
    {
        // Check if the user is authorized.
        if (!AuthorizationUtil.isUserAuthorizedForEndpoint("identities"))
            return new ResponseEntity<Groups>(HttpStatus.UNAUTHORIZED);

        // Get all the groups.
        Set<Group> results = identityInfoService.getAllGroups();
        // The Set type promises no order, so clients cannot rely on the order of the groups.
        Groups groups = new Groups(results);

        // Return the groups.
        return new ResponseEntity<Groups>(groups, HttpStatus.OK);
    }

    /**
     * This request returns information about all users. The user must be authorized by the identities endpoint.
     * 
     * @return Returns information about all users.
     */
    @RequestMapping(value = { "/users" }, method = { RequestMethod.GET })
    public @ResponseBody ResponseEntity<Users> getAllUsers()
    {
        // Check if the user is authorized.
        if (!AuthorizationUtil.isUserAuthorizedForEndpoint("identities"))
            return new ResponseEntity<Users>(HttpStatus.UNAUTHORIZED);

        // Get all the users.
        Set<User> results = identityInfoService.getAllUsers();
        // This mapping serves /users only when neither keyword nor id is present. Spring routes
        // requests carrying either parameter to searchUsers or getUsers, whose mappings are more
        // specific.
        Users users = new Users(results);

        // Return the users.
        return new ResponseEntity<Users>(users, HttpStatus.OK);
    }

    /**
     * This request returns information about all groups that match the specified keyword. The user must be authorized
     * by the identities endpoint.
     * 
     * @param keyword The search criteria.
     * @return Returns information about all groups that match the keyword.
     */
    @RequestMapping(value = { "/groups" }, method = { RequestMethod.GET }, params = { "keyword" })
    public @ResponseBody ResponseEntity<Groups> searchGroups(@RequestParam("keyword") String keyword)
    {
        // Check if the user is authorized.
        if (!AuthorizationUtil.isUserAuthorizedForEndpoint("identities"))
            return new ResponseEntity<Groups>(HttpStatus.UNAUTHORIZED);

        // Search all the groups using the specified keyword.
        Set<Group> results = identityInfoService.searchGroups(keyword);
        // This handler is chosen over getAllGroups whenever a keyword parameter is present.
        // Matching is left entirely to the service.
        Groups groups = new Groups(results);

        // Return the groups that matched the search.
        return new ResponseEntity<Groups>(groups, HttpStatus.OK);
    }

    /**
     * This request returns information about all users that match the specified keyword. The user must be authorized
     * by the identities endpoint.
     * 
     * @param keyword The search criteria.
     * @return Returns information about all users that match the keyword.
     */
    @RequestMapping(value = { "/users" }, method = { RequestMethod.GET }, params = { "keyword" })
    public @ResponseBody ResponseEntity<Users> searchUsers(@RequestParam("keyword") String keyword)
    {
        // Check if the user is authorized.
        if (!AuthorizationUtil.isUserAuthorizedForEndpoint("identities"))
            return new ResponseEntity<Users>(HttpStatus.UNAUTHORIZED);

        // Search all the users using the specified keyword.
        Set<User> results = identityInfoService.searchUsers(keyword);
        // The keyword is passed to the service unchanged, and the service decides what counts as a
        // match.
        Users users = new Users(results);

        // Return the users that matched the search.
        return new ResponseEntity<Users>(users, HttpStatus.OK);
    }

    /**
     * This request returns information about all identities (users and groups) that match the specified keyword. The
     * user must be authorized by the identities endpoint.
     * 
     * @param keyword The search criteria.
     * @return Returns information about all identities (users and groups) that match the keyword.
     */
    @RequestMapping(value = { "/identities" }, method = { RequestMethod.GET }, params = { "keyword" })
    public @ResponseBody ResponseEntity<Identities> searchIdentities(@RequestParam("keyword") String keyword)
    {
        // Check if the user is authorized.
        if (!AuthorizationUtil.isUserAuthorizedForEndpoint("identities"))
            return new ResponseEntity<Identities>(HttpStatus.UNAUTHORIZED);

        // Search all the identities using the specified keyword.
        Set<Identity> results = identityInfoService.searchIdentities(keyword);
        // One set can hold both users and groups, and the whole set is wrapped as Identities.
        Identities identities = new Identities(results);

        // Return the identities that matched the search.
        return new ResponseEntity<Identities>(identities, HttpStatus.OK);
    }

    /**
     * This request returns information for a set of specified user IDs. The user must be authorized by the identities
     * endpoint.
     * 
     * @param userIds The set of user IDs.
     * @return Returns information for the set of specified user IDs.
     */
    @RequestMapping(value = { "/users" }, method = { RequestMethod.GET }, params = { "id" })
    public @ResponseBody ResponseEntity<Users> getUsers(@RequestParam("id") Set<String> userIds)
    {
        // Check if the user is authorized.
        if (!AuthorizationUtil.isUserAuthorizedForEndpoint("identities"))
            return new ResponseEntity<Users>(HttpStatus.UNAUTHORIZED);

        // Get all the users for the set of user IDs.
        Set<User> results = identityInfoService.getUsers(userIds);
        // Spring binds each repeated id parameter into the set, so duplicates collapse. For
        // example, id=a&id=a&id=b gives two ids to look up.
        Users users = new Users(results);

        // Return the users.
        return new ResponseEntity<Users>(users, HttpStatus.OK);
    }
}
