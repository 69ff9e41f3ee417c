// Stand-in for the maker's platform (resource base): a postal location of a person.
package com.ralnoro.svcs.resource.platform.resourcebase.client;

import com.ralnoro.svcs.content.framework.client.ContentComponent;

public class Location extends ContentComponent {

    private String postCode;
    private String address;
    private String city;
    private String area;
    private String country;
    private String locationType;

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }
}
