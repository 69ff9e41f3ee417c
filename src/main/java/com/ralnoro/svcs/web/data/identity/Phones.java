/*
 * Marshals a collection of PhoneData as a phones element with one phone child each. The
 * no-argument constructor starts empty; the other keeps the given collection.
 */
package com.ralnoro.svcs.web.data.identity;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "phones")
public class Phones {

    Collection<PhoneData> phones;

    public Phones() {
        phones = new ArrayList<>();
    }

    public Phones(Collection<PhoneData> phones) {
        this.phones = phones;
    }

    @XmlElement(name = "phone")
    public Collection<PhoneData> getPhones() {
        return phones;
    }
}
