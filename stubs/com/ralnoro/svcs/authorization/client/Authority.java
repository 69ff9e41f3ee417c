// Stand-in for the maker's platform (authorization): a role or a privilege, known by its name.
package com.ralnoro.svcs.authorization.client;

import com.ralnoro.svcs.commons.Identifiable;

public interface Authority extends Identifiable {

    /** The name of the authority. */
    String getAuthority();
}
