// Stand-in for the maker's platform (user services): the context of a signed-in user.
package com.ralnoro.services.user;

public interface UserContextInterface {

    String getName();
}
