// Stand-in for the maker's platform (authentication): the user context of the signed-in user.
package com.ralnoro.svcs.authentication.helper;

import com.ralnoro.services.user.UserContextInterface;
import com.ralnoro.svcs.stubs.ContentStore;

import org.springframework.stereotype.Component;

@Component
public class UserSessionFactory {

    /** The context of the user of the request, or null when no one is signed in. */
    public UserContextInterface getLocalUser() {
        String name = ContentStore.currentUser();
        return name == null ? null : () -> name;
    }
}
