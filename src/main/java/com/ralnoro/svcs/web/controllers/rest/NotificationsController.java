/*
 * Lists and deletes the alert notifications of one user, each handler first passing the path user
 * id to checkUser from AbstractUserController. Listing can be narrowed by a comma-separated list
 * of numeric types, each fetched separately and appended in the order given. Deleting one
 * notification checks that the id exists and that it belongs to the path user before deleting;
 * either check failing answers 404.
 */
package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.svcs.config.client.UrlGeneratorInterface;
import com.ralnoro.svcs.notifications.client.AlertNotification;
import com.ralnoro.svcs.notifications.client.AlertNotificationRetrievalServiceInterface;
import com.ralnoro.svcs.web.data.notifications.Notifications;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.server.ResponseStatusException;

/**
* Notification Services Layer
*/
@Controller
public class NotificationsController extends AbstractUserController {
    /**
     * Notification store used for every lookup and delete in this controller.
     */
    AlertNotificationRetrievalServiceInterface notifications; 
    /**
     * Used only to build the external URL passed into the listing response.
     */
    UrlGeneratorInterface urlGenerator;
    
    @Autowired
    public void setUrlGenerator(UrlGeneratorInterface urlGenerator) {
        this.urlGenerator = urlGenerator;
    }
    
    @Autowired
    public void setNotifications(AlertNotificationRetrievalServiceInterface notifications) {
        this.notifications = notifications;
    }
    
    @RequestMapping(value={"/users/{userid}/notifications"}, method=RequestMethod.GET)
    public @ResponseBody Notifications getNotifications(@PathVariable String userid, @RequestParam(required=false) String types ) {
        checkUser(userid);
        List<AlertNotification> value;
        // Without the types parameter, all of the user's notifications are returned.
        if(null == types){
            value = notifications.getNotifications(userid);
        }else{
            value = new ArrayList<AlertNotification>();
            // Example: types="1, 3" splits into "1" and " 3", which trim and parse to 1 and 3, so
            // two lookups are appended in that order; a type listed twice adds its notifications
            // twice.
            String[] typeArray = types.split(",");
            for(String type:typeArray){
                try {
                    value.addAll(notifications.getNotifications(userid, Short.parseShort(type.trim())));
                } catch (NumberFormatException e) {
                    // An empty item (types="" or "1,,3") or a number outside the short range
                    // -32768..32767 also fails parsing and gives 400.
                    throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "Invalid notification type: " + type);
                }
            }
        }
        return new Notifications(value, userid, this.urlGenerator.generateExternalUrl("Logon Manager 9.4", "Director", new Properties()));
    }
    
    @RequestMapping(value={"/users/{userid}/notifications"}, method=RequestMethod.DELETE)
    public @ResponseBody ResponseEntity<String> deleteNotifications(@PathVariable String userid) {
        checkUser(userid);
        // Removes all of the user's notifications; the answer is 204 whether or not any existed.
        this.notifications.deleteByUser(userid);
        return new ResponseEntity<String>(HttpStatus.NO_CONTENT); 
    }
    
    @RequestMapping(value={"/users/{userid}/notifications/{notificationId}"}, method=RequestMethod.DELETE)
    public @ResponseBody ResponseEntity<String> deleteNotifications(@PathVariable String userid, @PathVariable long notificationId) {
        checkUser(userid);
        // Unknown ids answer 404 before any ownership check.
        if(!this.notifications.exists(notificationId)) return new ResponseEntity<String>(HttpStatus.NOT_FOUND);
        // Only a notification of this user is theirs to delete.
        boolean owned = false;
        for(AlertNotification notification : this.notifications.getNotifications(userid)){
            // The loop does not stop at a match; owned ends true if any of the user's
            // notifications has this id.
            owned |= notification.getId() == notificationId;
        }
        // A notification of another user gets the same 404 as one that does not exist.
        if(!owned) return new ResponseEntity<String>(HttpStatus.NOT_FOUND);
        this.notifications.delete(notificationId);
        return new ResponseEntity<String>(HttpStatus.NO_CONTENT); 
    }
}
