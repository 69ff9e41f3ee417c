/*
 * REST endpoints under /content/{objectTypeId}/{objectId} that report the caller's effective
 * permissions and read, replace or delete an object's access control list. Overloaded static
 * converters named restEntityForServiceEntity and serviceEntityForRestEntity translate between
 * service types and web data types in both directions; each handler builds an ObjectIdentity from
 * the path, calls a service, and converts the result. Both services arrive through setter
 * injection and must be set before any request is handled. The PUT handler converts the request
 * body first, then picks update or create by asking whether an ACL already exists.
 */
package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.svcs.authorization.acl.client.AccessControlEntry;
import com.ralnoro.svcs.authorization.acl.client.AccessControlList;
import com.ralnoro.svcs.authorization.acl.client.AclService;
import com.ralnoro.svcs.authorization.client.AuthorizationPrincipal;
import com.ralnoro.svcs.authorization.client.PrincipalResolver;
import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.authorization.client.AuthorizationService;
import com.ralnoro.svcs.content.authorization.client.EffectivePermissions;
import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.content.framework.client.ObjectNotFoundException;
import com.ralnoro.svcs.web.data.ObjectIdentityData;
import com.ralnoro.svcs.web.data.authorization.AccessControlData;
import com.ralnoro.svcs.web.data.authorization.AccessControls;
import com.ralnoro.svcs.web.data.authorization.Permission;
import com.ralnoro.svcs.web.data.authorization.PrincipalData;
import com.ralnoro.svcs.web.data.authorization.PrincipalType;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class PermissionsController {

    /**
     * Backs the three ACL endpoints (get, put, delete); effective permissions come from the other
     * service.
     */
    private AclService aclService;

    /**
     * Used only by getEffectivePermissions.
     */
    private AuthorizationService authorizationService;

    @Autowired
    public void setAuthorizationService(AuthorizationService authorizationService) {
        this.authorizationService = authorizationService;
    }

    @Autowired
    public void setAclService(AclService aclService) {
        this.aclService = aclService;
    }

    /**
     * Any service value other than DENIED or GRANTED, UNSET included, falls to the default branch
     * and maps to UNSET.
     */
    static Permission restEntityForServiceEntity(AccessControlEntry.PermissionValue permission) {
        switch (permission) {
            case DENIED:
                return Permission.DENIED;
            case GRANTED:
                return Permission.GRANTED;
            default:
                return Permission.UNSET;
        }
    }

    /**
     * Effective permissions are booleans, so every field here comes out GRANTED or DENIED and
     * never UNSET. The principal is taken from the caller, not from ep, so the result pairs the
     * computed rights with whoever asked.
     */
    static AccessControlData restEntityForServiceEntity(EffectivePermissions ep,
            AuthorizationPrincipal principal) {
        AccessControlData acd = new AccessControlData();

        acd.administer = ep.isAdminAllowed() ? Permission.GRANTED : Permission.DENIED;
        acd.create = ep.isAddAllowed() ? Permission.GRANTED : Permission.DENIED;
        acd.delete = ep.isDeleteAllowed() ? Permission.GRANTED : Permission.DENIED;
        acd.read = ep.isReadAllowed() ? Permission.GRANTED : Permission.DENIED;
        acd.write = ep.isWriteAllowed() ? Permission.GRANTED : Permission.DENIED;

        acd.principal = restEntityForServiceEntity(principal);
        return acd;
    }

    /**
     * Converts an ACE field by field through the tri-state mapping above, so UNSET entries stay
     * UNSET in the response.
     */
    static AccessControlData restEntityForServiceEntity(AccessControlEntry ace) {
        AccessControlData acd = new AccessControlData();

        acd.administer = restEntityForServiceEntity(ace.getAdministrationPermission());
        acd.create = restEntityForServiceEntity(ace.getCreatePermission());
        acd.delete = restEntityForServiceEntity(ace.getDeletePermission());
        acd.read = restEntityForServiceEntity(ace.getReadPermission());
        acd.write = restEntityForServiceEntity(ace.getWritePermission());

        acd.principal = restEntityForServiceEntity(ace.getPrincipal());
        return acd;
    }

    /**
     * Only the User type becomes USER; any other type, including a null type, is reported as
     * GROUP.
     */
    static PrincipalData restEntityForServiceEntity(AuthorizationPrincipal principal) {
        PrincipalData pd = new PrincipalData();
        pd.name = principal.getName();
        pd.type =
                AuthorizationPrincipal.PrincipalType.User.equals(principal.getType()) ? PrincipalType.USER
                        : PrincipalType.GROUP;
        return pd;
    }

    /**
     * The REST fields are converted first and then passed positionally to the AccessControlEntry
     * constructor.
     */
    static AccessControlEntry serviceEntityForRestEntity(AccessControlData accessControl) {
        AccessControlEntry.PermissionValue read = serviceEntityForRestEntity(accessControl.read);
        AccessControlEntry.PermissionValue write = serviceEntityForRestEntity(accessControl.write);
        AccessControlEntry.PermissionValue delete = serviceEntityForRestEntity(accessControl.delete);
        AccessControlEntry.PermissionValue administer = serviceEntityForRestEntity(accessControl.administer);
        AccessControlEntry.PermissionValue create = serviceEntityForRestEntity(accessControl.create);
        // The constructor order is read, write, administer, delete, create, which differs from the
        // order of the local variables, so reordering these arguments would silently swap
        // permissions.
        return new AccessControlEntry(serviceEntityForRestEntity(accessControl.principal), read,
                        write, administer, delete, create);
    }

    /**
     * Inverse of the mapping above: only GRANTED and DENIED are carried over, and any other REST
     * value becomes UNSET.
     */
    static AccessControlEntry.PermissionValue serviceEntityForRestEntity(Permission permission) {
        switch (permission) {
            case GRANTED:
                return AccessControlEntry.PermissionValue.GRANTED;

            case DENIED:
                return AccessControlEntry.PermissionValue.DENIED;

            default:
                return AccessControlEntry.PermissionValue.UNSET;
        }
    }

    /**
     * A null identity passes through as null, so an ACL without an owner or parent yields null
     * owner or parent fields.
     */
    static ObjectIdentityData restEntityForServiceEntity(ObjectIdentity oid) {
        if (null == oid) {
            return null;
        }
        ObjectIdentityData oidd = new ObjectIdentityData();
        oidd.objectId = oid.getId();
        oidd.objectTypeId = oid.getObjectType();
        return oidd;
    }

    /**
     * The reverse of the principal mapping: only GROUP yields a group principal; USER or a missing
     * type uses the single-argument constructor, which the round trip from User to USER relies on.
     */
    static AuthorizationPrincipal serviceEntityForRestEntity(PrincipalData pd) {
        if (PrincipalType.GROUP.equals(pd.type)) {
            return new AuthorizationPrincipal(pd.name, AuthorizationPrincipal.PrincipalType.Group);
        } else {
            return new AuthorizationPrincipal(pd.name);
        }
    }

    static ObjectIdentity serviceEntityForRestEntity(ObjectIdentityData oidd) {
        if (null == oidd) {
            return null;
        }
        // ObjectIdentity takes the type id first and the object id second.
        return new ObjectIdentity(oidd.objectTypeId, oidd.objectId);
    }



    /**
     * Entries keep the order of the request body; owner and parent may be absent and are passed on
     * as null.
     */
    static AccessControlList serviceEntityForRestEntity(AccessControls accessControls) {
        List<AccessControlEntry> aces = new ArrayList<>(accessControls.accessControlEntries.size());
        for (AccessControlData acd : accessControls.accessControlEntries) {
            aces.add(serviceEntityForRestEntity(acd));
        }

        return new AccessControlList(aces, serviceEntityForRestEntity(accessControls.owner),
                serviceEntityForRestEntity(accessControls.parent), accessControls.inheritable);
    }

    /**
     * Mirrors the conversion above, so an ACL fetched and sent back unchanged in a PUT keeps its
     * entries, owner, parent and inheritable flag.
     */
    static AccessControls restEntityForServiceEntity(AccessControlList acl) {
        List<AccessControlData> acds = new ArrayList<>(acl.getAces().size());
        for (AccessControlEntry ace : acl.getAces()) {
            acds.add(restEntityForServiceEntity(ace));
        }


        AccessControls accessControls = new AccessControls(acds);
        accessControls.inheritable = acl.isInheritable();
        accessControls.owner = restEntityForServiceEntity(acl.getOwner());
        // The parent reference is the parent ACL's identity, not the parent content object.
        accessControls.parent = restEntityForServiceEntity(acl.getParentAclId());
        return accessControls;
    }

    @RequestMapping(
            value = "/content/{objectTypeId}/{objectId}/effectivePermissions",
            method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<AccessControlData> getEffectivePermissions(
            @PathVariable long objectTypeId, @PathVariable String objectId) {
        // Only this endpoint passes objectId through ContentRESTUtils.getIdFromLink; the ACL
        // endpoints below use the path segment as given.
        ObjectIdentity identity = new ObjectIdentity(objectTypeId, ContentRESTUtils.getIdFromLink(objectId));
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // The principal comes from the Spring Security context and is used only to label the
        // response; the service call itself receives just the object identity.
        AuthorizationPrincipal principal =
                PrincipalResolver.authorizationPrincipalForPrincipalObject(authentication.getPrincipal());
        try {
            EffectivePermissions effectivePermissions =
                    authorizationService.getEffectivePermissions(identity);
            AccessControlData authorizations =
                    restEntityForServiceEntity(effectivePermissions, principal);
            return new ResponseEntity<>(authorizations, HttpStatus.OK);
        } catch (ObjectNotFoundException ex) {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
    }

    @RequestMapping(
            value = "/content/{objectTypeId}/{objectId}/permissions",
            method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<AccessControls> getObjectPermissions(@PathVariable long objectTypeId,
            @PathVariable String objectId) {
        AccessControlList acl = aclService.getAcl(new ObjectIdentity(objectTypeId, objectId));
        // A null ACL means no permissions have been set, and it is reported as 204 with no body
        // rather than as 404.
        if (null == acl) {
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);
        }
        return new ResponseEntity<>(restEntityForServiceEntity(acl), HttpStatus.OK);
    }

    @RequestMapping(
            value = "/content/{objectTypeId}/{objectId}/permissions",
            method = RequestMethod.PUT)
    @ResponseBody
    public AccessControls setObjectPermissions(@PathVariable long objectTypeId,
            @PathVariable String objectId, @RequestBody AccessControls permissions) {
        ObjectIdentity securedObject = new ObjectIdentity(objectTypeId, objectId);
        AccessControlList acl = serviceEntityForRestEntity(permissions);
        // The existence check picks update or create so the same PUT both creates and replaces;
        // the ACL the service returns, not the submitted one, is converted and sent back.
        if (aclService.aclExists(securedObject)) {
            acl = aclService.updateAcl(securedObject, acl);
        } else {
            acl = aclService.createAcl(securedObject, acl);
        }
        return restEntityForServiceEntity(acl);
    }

    /**
     * Deletes the object's ACL and always answers 204; includeChildren defaults to false when the
     * query parameter is omitted.
     */
    @RequestMapping(value = "/content/{objectTypeId}/{objectId}/permissions",
            method = RequestMethod.DELETE)
    @ResponseBody
    public ResponseEntity<String> deleteAllPermission(@PathVariable long objectTypeId,
            @PathVariable String objectId,
            @RequestParam(required = false, defaultValue = "false") boolean includeChildren) {
        ObjectIdentity securedObject = new ObjectIdentity(objectTypeId, objectId);
        // The includeChildren flag is passed through unchanged, so the service decides what counts
        // as a child ACL.
        aclService.deleteAcl(securedObject, includeChildren);
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

}
