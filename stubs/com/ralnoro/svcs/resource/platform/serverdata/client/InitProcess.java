// Stand-in for the maker's platform (server data): a process that a server starts, with its login.
package com.ralnoro.svcs.resource.platform.serverdata.client;

import com.ralnoro.svcs.resource.platform.resourcebase.client.Login;

import java.util.Properties;

public class InitProcess {

    private Login login;
    private String name;
    private Properties properties;
    private String role;

    public Login getLogin() {
        return login;
    }

    public void setLogin(Login login) {
        this.login = login;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
