// Stand-in for the maker's platform (resource base): a login of a user or group, or of a server's process.
package com.ralnoro.svcs.resource.platform.resourcebase.client;

public class Login {

    private String id;
    private String userID;
    private String password;
    private String authDomain;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuthDomain() {
        return authDomain;
    }

    public void setAuthDomain(String authDomain) {
        this.authDomain = authDomain;
    }
}
