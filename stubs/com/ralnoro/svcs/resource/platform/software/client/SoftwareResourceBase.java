// Stand-in for the maker's platform (software resources): a piece of software deployed on the host.
package com.ralnoro.svcs.resource.platform.software.client;

import com.ralnoro.svcs.content.framework.client.ContentComponent;

import java.util.Properties;

public class SoftwareResourceBase extends ContentComponent {

    private String classIdentifier;
    private String productId;
    private String productName;
    private String softwareVersion;
    private String specVendor;
    private String specVersion;
    private String vendor;
    private String vendorId;
    private String versionMajor;
    private String versionMinor;
    private Properties properties;
    private Properties publicConfiguration;
    private Properties privateConfiguration;

    public String getClassIdentifier() {
        return classIdentifier;
    }

    public void setClassIdentifier(String classIdentifier) {
        this.classIdentifier = classIdentifier;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getSpecVendor() {
        return specVendor;
    }

    public void setSpecVendor(String specVendor) {
        this.specVendor = specVendor;
    }

    public String getSpecVersion() {
        return specVersion;
    }

    public void setSpecVersion(String specVersion) {
        this.specVersion = specVersion;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getVersionMajor() {
        return versionMajor;
    }

    public void setVersionMajor(String versionMajor) {
        this.versionMajor = versionMajor;
    }

    public String getVersionMinor() {
        return versionMinor;
    }

    public void setVersionMinor(String versionMinor) {
        this.versionMinor = versionMinor;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public Properties getPublicConfiguration() {
        return publicConfiguration;
    }

    public void setPublicConfiguration(Properties publicConfiguration) {
        this.publicConfiguration = publicConfiguration;
    }

    public Properties getPrivateConfiguration() {
        return privateConfiguration;
    }

    public void setPrivateConfiguration(Properties privateConfiguration) {
        this.privateConfiguration = privateConfiguration;
    }
}
