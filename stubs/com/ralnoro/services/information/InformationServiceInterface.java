// Stand-in for the maker's platform (information service): searching the host's metadata through its protocols.
package com.ralnoro.services.information;

import com.ralnoro.services.user.UserContextInterface;

import java.util.List;

public interface InformationServiceInterface {

    /** What the user may read, reached through one of the protocols, of the filter's type and matching it. */
    @SuppressWarnings("rawtypes")
    List browseSearchProtocols(UserContextInterface user, List<String> protocols, Filter filter);
}
