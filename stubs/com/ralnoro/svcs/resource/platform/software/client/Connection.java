// Stand-in for the maker's platform (software resources): how clients connect to a server component.
package com.ralnoro.svcs.resource.platform.software.client;

import com.ralnoro.svcs.content.framework.client.ContentComponent;

import java.util.Properties;

public class Connection extends ContentComponent {

    private String applicationProtocol;
    private String authenticationDomain;
    private String authenticationType;
    private String communicationProtocol;
    private String encryptionAlgorithm;
    private String encryptionLevel;
    private Properties properties = new Properties();

    public String getApplicationProtocol() {
        return applicationProtocol;
    }

    public void setApplicationProtocol(String applicationProtocol) {
        this.applicationProtocol = applicationProtocol;
    }

    public String getAuthenticationDomain() {
        return authenticationDomain;
    }

    public void setAuthenticationDomain(String authenticationDomain) {
        this.authenticationDomain = authenticationDomain;
    }

    public String getAuthenticationType() {
        return authenticationType;
    }

    public void setAuthenticationType(String authenticationType) {
        this.authenticationType = authenticationType;
    }

    public String getCommunicationProtocol() {
        return communicationProtocol;
    }

    public void setCommunicationProtocol(String communicationProtocol) {
        this.communicationProtocol = communicationProtocol;
    }

    public String getEncryptionAlgorithm() {
        return encryptionAlgorithm;
    }

    public void setEncryptionAlgorithm(String encryptionAlgorithm) {
        this.encryptionAlgorithm = encryptionAlgorithm;
    }

    public String getEncryptionLevel() {
        return encryptionLevel;
    }

    public void setEncryptionLevel(String encryptionLevel) {
        this.encryptionLevel = encryptionLevel;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }
}
