// Stand-in for the maker's platform (identity information): reads the users and user groups that the identity service holds.
package com.ralnoro.svcs.identity.client;

import com.ralnoro.svcs.resource.platform.identity.client.IdentityService;
import com.ralnoro.svcs.resource.platform.identity.client.UserGroup;
import com.ralnoro.svcs.resource.platform.resourcebase.client.Email;
import com.ralnoro.svcs.resource.platform.resourcebase.client.PhoneNumber;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.springframework.stereotype.Component;

/** A user's or group's id here is its name there; the users there are active and not locked. */
@Component
public class IdentityInformationService {

    private final IdentityService identityService;

    public IdentityInformationService(IdentityService identityService) {
        this.identityService = identityService;
    }

    /** The user, or null. */
    public User getUser(String userId) {
        return user(identityService.getUserByName(userId));
    }

    /** The group, or null. */
    public Group getGroup(String groupId) {
        return group(identityService.getUserGroupByName(groupId));
    }

    public Set<User> getAllUsers() {
        return searchUsers("");
    }

    public Set<Group> getAllGroups() {
        return searchGroups("");
    }

    /** The groups that the user is a direct member of. */
    public Set<Group> getGroupsForUser(String userId) {
        Set<Group> groups = new LinkedHashSet<Group>();
        com.ralnoro.svcs.resource.platform.identity.client.User user = identityService.getUserByName(userId);
        for (Object parent : user == null ? List.of() : user.getMemberships()) {
            if (parent instanceof UserGroup) {
                groups.add(group((UserGroup) parent));
            }
        }
        return groups;
    }

    /** The users of those ids that there are. */
    public Set<User> getUsers(Set<String> userIds) {
        Set<User> users = new LinkedHashSet<User>();
        for (String userId : userIds) {
            User user = getUser(userId);
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    /** The users whose id or display name holds the keyword, whatever its case. */
    public Set<User> searchUsers(String keyword) {
        Set<User> users = new LinkedHashSet<User>();
        for (com.ralnoro.svcs.resource.platform.identity.client.User user : identityService.getAllUsers()) {
            add(users, user(user), keyword);
        }
        return users;
    }

    /** The groups whose id or display name holds the keyword, whatever its case. */
    public Set<Group> searchGroups(String keyword) {
        Set<Group> groups = new LinkedHashSet<Group>();
        for (UserGroup group : identityService.getAllUserGroups()) {
            add(groups, group(group), keyword);
        }
        return groups;
    }

    /** The users and groups whose id or display name holds the keyword. */
    public Set<Identity> searchIdentities(String keyword) {
        Set<Identity> identities = new LinkedHashSet<Identity>(searchUsers(keyword));
        identities.addAll(searchGroups(keyword));
        return identities;
    }

    private static <T extends Identity> void add(Set<T> found, T identity, String keyword) {
        String word = keyword.toLowerCase(Locale.ROOT);
        if (String.valueOf(identity.getId()).toLowerCase(Locale.ROOT).contains(word)
                || String.valueOf(identity.getDisplayName()).toLowerCase(Locale.ROOT).contains(word)) {
            found.add(identity);
        }
    }

    private static User user(com.ralnoro.svcs.resource.platform.identity.client.User from) {
        if (from == null) {
            return null;
        }
        User user = new User();
        user.setId(from.getName());
        user.setDisplayName(from.getDisplayName());
        user.setTitle(from.getJobTitle());
        List<String> emailAddresses = new ArrayList<String>();
        for (Email email : from.getEmails() == null ? List.<Email>of() : from.getEmails()) {
            emailAddresses.add(email.getEmailAddress());
        }
        List<String> phoneNumbers = new ArrayList<String>();
        for (PhoneNumber phone : from.getPhoneNumbers() == null ? List.<PhoneNumber>of() : from.getPhoneNumbers()) {
            phoneNumbers.add(phone.getNumber());
        }
        user.setEmailAddresses(emailAddresses);
        user.setPhoneNumbers(phoneNumbers);
        user.setSmsAddresses(new ArrayList<String>());
        user.setActive(true);
        return user;
    }

    private static Group group(UserGroup from) {
        if (from == null) {
            return null;
        }
        Group group = new Group();
        group.setId(from.getName());
        group.setDisplayName(from.getDisplayName());
        return group;
    }
}
