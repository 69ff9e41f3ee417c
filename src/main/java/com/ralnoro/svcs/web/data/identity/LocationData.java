/*
 * Presents a Location as content object data under the root element location, passing its postal
 * fields through one by one. Every accessor calls toLocation, which casts the component kept by
 * the superclass. The constructors here accept only a Location, so the cast matches what they
 * store.
 */
package com.ralnoro.svcs.web.data.identity;

import com.ralnoro.svcs.resource.platform.resourcebase.client.Location;
import com.ralnoro.svcs.web.data.content.ContentObjectData;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "location")
public class LocationData extends ContentObjectData {

    public LocationData() {
        this(new Location());
    }

    public LocationData(Location location) {
        super(location);
    }

    public String getPostCode() {
        return toLocation().getPostCode();
    }

    public void setPostCode(String postCode) {
        toLocation().setPostCode(postCode);
    }

    public String getAddress() {
        return toLocation().getAddress();
    }

    public void setAddress(String address) {
        toLocation().setAddress(address);
    }

    public String getCity() {
        return toLocation().getCity();
    }

    public void setCity(String city) {
        toLocation().setCity(city);
    }

    public String getArea() {
        return toLocation().getArea();
    }

    public void setArea(String area) {
        toLocation().setArea(area);
    }

    public String getCountry() {
        return toLocation().getCountry();
    }

    public void setCountry(String country) {
        toLocation().setCountry(country);
    }

    /**
     * The type property is the Location's locationType under a shorter name, so the XML carries it
     * as type.
     */
    public String getType() {
        return toLocation().getLocationType();
    }

    public void setType(String locationType) {
        toLocation().setLocationType(locationType);
    }

    /**
     * Returns the wrapped Location's own version.
     */
    @Override
    public long getInternalVersion() {
        return toLocation().getInternalVersion();
    }

    public Location toLocation() {
        return (Location) toContentComponent();
    }
}
