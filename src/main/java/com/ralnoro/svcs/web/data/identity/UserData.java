/*
 * Presents a User under the root element user, adding job title, emails, phones, locations, logins
 * and memberships to the inherited identity fields. Each list property follows one pattern. The
 * getter wraps the User's list in fresh data objects inside a holder, or returns null when the
 * User's list is null so the element is left out. The setter unwraps a holder into a new list on
 * the User. getLinks advertises a fetch link for logins and memberships when those lists are null.
 */
package com.ralnoro.svcs.web.data.identity;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.resource.platform.identity.client.Identity;
import com.ralnoro.svcs.resource.platform.identity.client.User;
import com.ralnoro.svcs.resource.platform.resourcebase.client.Email;
import com.ralnoro.svcs.resource.platform.resourcebase.client.Location;
import com.ralnoro.svcs.resource.platform.resourcebase.client.Login;
import com.ralnoro.svcs.resource.platform.resourcebase.client.PhoneNumber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "user")
public class UserData extends IdentityData {

    public UserData() {
        this(new User());
    }

    public UserData(User user) {
        super(user);
    }

    @XmlElement
    public String getJobTitle() {
        return toUser().getJobTitle();
    }

    public void setJobTitle(String jobTitle) {
        toUser().setJobTitle(jobTitle);
    }

    @XmlElement
    public Emails getEmails() {
        // A null list gives null and no emails element; an empty list gives an empty Emails. New
        // EmailData objects are built on each call.
        Emails result = null;
        List<Email> emailList = toUser().getEmails();
        if (emailList != null) {
            ArrayList<EmailData> emailDataList = new ArrayList<>();
            for (Email email : emailList) {
                emailDataList.add(new EmailData(email));
            }
            result = new Emails(emailDataList);
        }
        return result;
    }

    public void setEmails(Emails emails) {
        // Both the holder and its collection must be non-null to change anything; otherwise the
        // User's emails stay as they were. A non-null empty collection sets an empty list.
        Collection<EmailData> emailDataList = emails == null ? null : emails.getEmails();
        if (emails != null && emailDataList != null) {
            List<Email> emailList = new ArrayList<>(emailDataList.size());
            for (EmailData emailData : emailDataList) {
                emailList.add(emailData.toEmail());
            }
            toUser().setEmails(emailList);
        }
    }

    @XmlElement
    public Phones getPhones() {
        Phones result = null;
        // Phones map to the User's phone number list; the null and empty cases match getEmails.
        List<PhoneNumber> phoneNumberList = toUser().getPhoneNumbers();
        if (phoneNumberList != null) {
            ArrayList<PhoneData> phoneNumberDataList = new ArrayList<>();
            for (PhoneNumber phoneNumber : phoneNumberList) {
                phoneNumberDataList.add(new PhoneData(phoneNumber));
            }
            result = new Phones(phoneNumberDataList);
        }
        return result;
    }

    public void setPhones(Phones phones) {
        // Replaces the User's phone numbers only when the holder and its collection are both
        // non-null.
        Collection<PhoneData> phoneNumberDataList = phones == null ? null : phones.getPhones();
        if (phones != null && phoneNumberDataList != null) {
            List<PhoneNumber> phoneNumberList = new ArrayList<>(phoneNumberDataList.size());
            for (PhoneData phoneNumberData : phoneNumberDataList) {
                phoneNumberList.add(phoneNumberData.toPhoneNumber());
            }
            toUser().setPhoneNumbers(phoneNumberList);
        }
    }

    @XmlElement
    public Locations getLocations() {
        Locations result = null;
        // Locations follow the same null rule: a null list from the User leaves the element out.
        List<Location> locationList = toUser().getLocations();
        if (locationList != null) {
            ArrayList<LocationData> locationDataList = new ArrayList<>();
            for (Location location : locationList) {
                locationDataList.add(new LocationData(location));
            }
            result = new Locations(locationDataList);
        }
        return result;
    }

    public void setLocations(Locations locations) {
        // Replaces the User's locations only when the holder and its collection are both non-null,
        // keeping iteration order.
        Collection<LocationData> locationDataList = locations == null ? null : locations.getLocations();
        if (locations != null && locationDataList != null) {
            List<Location> locationList = new ArrayList<>(locationDataList.size());
            for (LocationData locationData : locationDataList) {
                locationList.add(locationData.toLocation());
            }
            toUser().setLocations(locationList);
        }
    }

    public void setLogins(Logins logins) {
        // Replaces the User's logins only when the holder and its collection are both non-null.
        Collection<LoginData> loginDataList = logins == null ? null : logins.getLogins();
        if (logins != null && loginDataList != null) {
            List<Login> loginList = new ArrayList<>(loginDataList.size());
            for (LoginData loginData : loginDataList) {
                loginList.add(loginData.toLogin());
            }
            toUser().setLogins(loginList);
        }
    }

    @XmlElement
    public Logins getLogins() {
        Logins result = null;
        // A null logins list gives null here, and getLinks then adds a logins link in its place.
        List<Login> loginList = toUser().getLogins();
        if (loginList != null) {
            ArrayList<LoginData> loginDataList = new ArrayList<>();
            for (Login login : loginList) {
                loginDataList.add(new LoginData(login));
            }
            result = new Logins(loginDataList);
        }
        return result;
    }

    @XmlElement
    public Memberships getMemberships() {
        // The early return keeps null distinct from empty. Null means the element is omitted and
        // getLinks offers a memberships link; an empty list gives an empty Memberships.
        List<Identity> parents = toUser().getMemberships();
        if (parents == null) {
            return null;
        }

        List<IdentityData> parentDataList = new ArrayList<>();
        for (Identity identity : parents) {
            parentDataList.add(new IdentityData(identity));
        }
        return new Memberships(parentDataList);
    }

    public void setMemberships(Memberships memberships) {
        // Memberships are replaced only when the holder and its collection are both non-null; each
        // entry contributes its Identity via toIdentity.
        Collection<IdentityData> identityDataList = memberships == null ? null : memberships.getMemberships();
        if (memberships != null && identityDataList != null) {
            List<Identity> identityList = new ArrayList<>(identityDataList.size());
            for (IdentityData identityData : identityDataList) {
                identityList.add(identityData.toIdentity());
            }
            toUser().setMemberships(identityList);
        }
    }

    @XmlElement(name = "link")
    public List<Link> getLinks() {
        // Null when both logins and memberships are loaded. Example: with both null, there are two
        // links, logins then memberships, each /identity/151/ plus the linked id plus the relation
        // name.
        List<Link> result = null;
        if (toUser() != null) {
            Link lsLink = null;
            if (toUser().getLogins() == null) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                lsLink = new Link("GET", "logins", "/identity/151/" + ContentRESTUtils.getIdForLink(toUser().getId()) + "/logins");
                result.add(lsLink);
            }
            if (toUser().getMemberships() == null) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                lsLink = new Link("GET", "memberships", "/identity/151/" + ContentRESTUtils.getIdForLink(toUser().getId()) + "/memberships");
                result.add(lsLink);
            }
        }
        return result;
    }

    /**
     * Casts the component held by the superclass; the constructors here accept only a User.
     */
    public User toUser() {
        return (User) toContentComponent();
    }
}
