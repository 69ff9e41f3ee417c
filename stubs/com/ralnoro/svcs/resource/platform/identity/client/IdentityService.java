// Stand-in for the maker's platform (identities): the users, user groups and roles, with their members, in memory.
package com.ralnoro.svcs.resource.platform.identity.client;

import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.framework.client.ObjectExistsException;
import com.ralnoro.svcs.content.framework.client.ObjectModifiedException;
import com.ralnoro.svcs.content.framework.client.ObjectNotFoundException;
import com.ralnoro.svcs.stubs.ContentStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.stereotype.Component;

/**
 * Identities are kept without their relations: who is a member of which group or role, and which
 * roles contribute to a role, are kept apart and set on the identities read by id or name. The
 * identities of a listing, and those in the relations, have them not loaded (null).
 */
@Component
public class IdentityService {

    public static final long ROLE = 148;
    public static final long USER = 151;
    public static final long USER_GROUP = 152;

    private static final String[] RELATIONS = { "members", "memberships", "contributingRoles" };
    private static final Set<String> KEPT = Set.of("id", "objectType", "internalVersion", "createdBy", "creationDate",
            "modifiedBy", "modifiedDate", "members", "memberships", "contributingRoles");

    private final Map<ObjectIdentity, Identity> identities = new LinkedHashMap<ObjectIdentity, Identity>();
    /** The members of each user group and role. */
    private final Map<ObjectIdentity, Set<ObjectIdentity>> members = new LinkedHashMap<ObjectIdentity, Set<ObjectIdentity>>();
    /** The roles that contribute to each role. */
    private final Map<ObjectIdentity, Set<ObjectIdentity>> contributors = new LinkedHashMap<ObjectIdentity, Set<ObjectIdentity>>();

    public synchronized List<User> getAllUsers() {
        return all(User.class);
    }

    public synchronized List<UserGroup> getAllUserGroups() {
        return all(UserGroup.class);
    }

    public synchronized List<Role> getAllRoles() {
        return all(Role.class);
    }

    public synchronized User getUserById(ObjectIdentity id) {
        return loaded(find(id, User.class));
    }

    public synchronized UserGroup getUserGroupById(ObjectIdentity id) {
        return loaded(find(id, UserGroup.class));
    }

    public synchronized Role getRoleById(ObjectIdentity id) {
        return loaded(find(id, Role.class));
    }

    public synchronized User getUserByName(String name) {
        return loaded(named(name, User.class));
    }

    public synchronized UserGroup getUserGroupByName(String name) {
        return loaded(named(name, UserGroup.class));
    }

    public synchronized Role getRoleByName(String name) {
        return loaded(named(name, Role.class));
    }

    public synchronized User createUser(User user) throws ObjectExistsException {
        return loaded(create(user, USER, User.class));
    }

    public synchronized UserGroup createUserGroup(UserGroup userGroup) throws ObjectExistsException {
        return loaded(create(userGroup, USER_GROUP, UserGroup.class));
    }

    public synchronized Role createRole(Role role) throws ObjectExistsException {
        return loaded(create(role, ROLE, Role.class));
    }

    public synchronized User updateUser(User user) throws ObjectNotFoundException, ObjectModifiedException {
        return loaded(update(user, USER, User.class));
    }

    public synchronized UserGroup updateUserGroup(UserGroup userGroup)
            throws ObjectNotFoundException, ObjectModifiedException {
        return loaded(update(userGroup, USER_GROUP, UserGroup.class));
    }

    public synchronized Role updateRole(Role role) throws ObjectNotFoundException, ObjectModifiedException {
        return loaded(update(role, ROLE, Role.class));
    }

    /** Deletes the identity of that type and id, and takes it out of every relation. */
    public synchronized void deleteIdentity(Identity identity) throws ObjectNotFoundException {
        ObjectIdentity key = new ObjectIdentity(identity);
        if (identities.remove(key) == null) {
            throw new ObjectNotFoundException("No identity " + key);
        }
        members.remove(key);
        contributors.remove(key);
        for (Set<ObjectIdentity> related : members.values()) {
            related.remove(key);
        }
        for (Set<ObjectIdentity> related : contributors.values()) {
            related.remove(key);
        }
    }

    private <T extends Identity> List<T> all(Class<T> kind) {
        List<T> found = new ArrayList<T>();
        for (Identity identity : identities.values()) {
            if (kind.isInstance(identity)) {
                found.add(kind.cast(summary(identity)));
            }
        }
        return found;
    }

    private <T extends Identity> T find(ObjectIdentity id, Class<T> kind) {
        Identity identity = identities.get(id);
        return kind.isInstance(identity) ? kind.cast(identity) : null;
    }

    private <T extends Identity> T named(String name, Class<T> kind) {
        for (Identity identity : identities.values()) {
            if (kind.isInstance(identity) && Objects.equals(name, identity.getName())) {
                return kind.cast(identity);
            }
        }
        return null;
    }

    private <T extends Identity> T create(T identity, long type, Class<T> kind) {
        identity.setObjectType(type);
        if (identity.getId() == null) {
            identity.setId(UUID.randomUUID().toString());
        }
        ObjectIdentity key = new ObjectIdentity(identity);
        if (identities.containsKey(key) || named(identity.getName(), kind) != null) {
            throw new ObjectExistsException("An identity with the id or name of " + identity.getName() + " exists");
        }
        relate(identity, key);
        T stored = summary(identity);
        stored.setInternalVersion(1);
        stored.setCreatedBy(ContentStore.currentUser());
        stored.setCreationDate(new Date());
        identities.put(key, stored);
        return stored;
    }

    /** Sets the fields given (not null) and the relations given on the stored identity of the same id. */
    private <T extends Identity> T update(T identity, long type, Class<T> kind) {
        T stored = identity.getId() == null ? null : find(new ObjectIdentity(type, identity.getId()), kind);
        if (stored == null) {
            throw new ObjectNotFoundException("No identity " + identity.getId());
        }
        if (identity.getInternalVersion() != 0 && identity.getInternalVersion() != stored.getInternalVersion()) {
            throw new ObjectModifiedException("The identity " + identity.getId() + " was changed meanwhile");
        }
        T other = named(identity.getName(), kind);
        if (other != null && other != stored) {
            throw new ObjectExistsException("An identity named " + identity.getName() + " exists");
        }
        relate(identity, new ObjectIdentity(stored));
        BeanWrapper from = new BeanWrapperImpl(identity);
        BeanWrapper to = new BeanWrapperImpl(stored);
        for (java.beans.PropertyDescriptor property : from.getPropertyDescriptors()) {
            Object value = from.getPropertyValue(property.getName());
            if (property.getWriteMethod() != null && !KEPT.contains(property.getName()) && value != null) {
                to.setPropertyValue(property.getName(), value);
            }
        }
        stored.setInternalVersion(stored.getInternalVersion() + 1);
        stored.setModifiedBy(ContentStore.currentUser());
        stored.setModifiedDate(new Date());
        return stored;
    }

    /** Replaces the relations of the identity that it carries (a null list leaves them); all must be known. */
    private void relate(Identity identity, ObjectIdentity key) {
        Set<ObjectIdentity> parents = keys(identity instanceof User ? ((User) identity).getMemberships()
                : identity instanceof UserGroup ? ((UserGroup) identity).getMemberships() : null, Identity.class);
        Set<ObjectIdentity> memberKeys = keys(identity instanceof UserGroup ? ((UserGroup) identity).getMembers()
                : identity instanceof Role ? ((Role) identity).getMembers() : null, Identity.class);
        Set<ObjectIdentity> roles = keys(identity instanceof Role ? ((Role) identity).getContributingRoles() : null, Role.class);
        if (parents != null) {
            for (Set<ObjectIdentity> related : members.values()) {
                related.remove(key);
            }
            for (ObjectIdentity parent : parents) {
                members.computeIfAbsent(parent, p -> new LinkedHashSet<ObjectIdentity>()).add(key);
            }
        }
        if (memberKeys != null) {
            members.put(key, memberKeys);
        }
        if (roles != null) {
            contributors.put(key, roles);
        }
    }

    /** The keys of the identities of that kind referred to, by type and id, or by id alone where no type is given. */
    private Set<ObjectIdentity> keys(Collection<? extends Identity> references, Class<? extends Identity> kind) {
        if (references == null) {
            return null;
        }
        Set<ObjectIdentity> keys = new LinkedHashSet<ObjectIdentity>();
        for (Identity reference : references) {
            ObjectIdentity key = null;
            for (Map.Entry<ObjectIdentity, Identity> known : identities.entrySet()) {
                if (kind.isInstance(known.getValue()) && known.getKey().getId().equals(reference.getId())
                        && (reference.getObjectType() == 0 || known.getKey().getObjectType() == reference.getObjectType())) {
                    key = known.getKey();
                }
            }
            if (key == null) {
                throw new ObjectNotFoundException("No identity " + reference.getId());
            }
            keys.add(key);
        }
        return keys;
    }

    /** A copy of the identity with its relations not loaded. */
    @SuppressWarnings("unchecked")
    private static <T extends Identity> T summary(T identity) {
        T copy = (T) BeanUtils.instantiateClass(identity.getClass());
        BeanUtils.copyProperties(identity, copy, RELATIONS);
        return copy;
    }

    /** A copy of the stored identity with its relations; null for none. */
    private <T extends Identity> T loaded(T stored) {
        if (stored == null) {
            return null;
        }
        T copy = summary(stored);
        ObjectIdentity key = new ObjectIdentity(stored);
        List<Identity> parents = new ArrayList<Identity>();
        for (Map.Entry<ObjectIdentity, Set<ObjectIdentity>> entry : members.entrySet()) {
            if (entry.getValue().contains(key)) {
                parents.add(summary(identities.get(entry.getKey())));
            }
        }
        List<Identity> memberList = summaries(members.get(key), Identity.class);
        if (copy instanceof User) {
            ((User) copy).setMemberships(parents);
        } else if (copy instanceof UserGroup) {
            ((UserGroup) copy).setMembers(memberList);
            ((UserGroup) copy).setMemberships(parents);
        } else if (copy instanceof Role) {
            ((Role) copy).setMembers(memberList);
            ((Role) copy).setContributingRoles(summaries(contributors.get(key), Role.class));
        }
        return copy;
    }

    private <T extends Identity> List<T> summaries(Set<ObjectIdentity> keys, Class<T> kind) {
        List<T> found = new ArrayList<T>();
        for (ObjectIdentity key : keys == null ? Set.<ObjectIdentity>of() : keys) {
            found.add(kind.cast(summary(identities.get(key))));
        }
        return found;
    }
}
