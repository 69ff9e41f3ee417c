/*
 * Creates notification letterheads in batches and fetches a single letterhead by locale and name,
 * delegating all storage to the injected NotificationLetterheadService. Three POST handlers share
 * one path and are told apart by the Accept header. The plain one forwards to the details variant,
 * which answers with full letterhead data, while the other answers with ids only. Both batch
 * handlers pass each entry to the private create helper, which turns an "already exists" rejection
 * into null so that the entry is simply left out of the response. Any other failure stops the
 * batch with 500, and letterheads created earlier in that batch stay in the service.
 */
package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.svcs.content.framework.client.ObjectExistsException;
import com.ralnoro.svcs.content.framework.client.ObjectNotFoundException;
import com.ralnoro.svcs.template.client.NotificationLetterhead;
import com.ralnoro.svcs.template.client.NotificationLetterheadService;
import com.ralnoro.svcs.web.data.templates.NotificationLetterheadData;
import com.ralnoro.svcs.web.data.templates.NotificationLetterheads;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Notification Letterhead Controller
 *
 * Notification Services Layer
 */
@Controller
public class NotificationLetterheadsController {
    /**
     * Shared by all handlers; failures are logged with the entry's name and locale before an error
     * status is returned.
     */
    private static final Logger logger = LogManager.getLogger(NotificationLetterheadsController.class);
    /**
     * Set once by Spring through the setter below, and used by every handler, so it must be
     * injected before the first request.
     */
    private NotificationLetterheadService notificationLetterheadService;

    @Autowired
    public void setNotificationLetterheadService(NotificationLetterheadService notificationLetterheadService) {
        this.notificationLetterheadService = notificationLetterheadService;
    }

    /**
     * This mapping has no header condition, so requests whose Accept header matches neither
     * variant below are served here and receive the details form of the response.
     */
    @RequestMapping(value = { "/content/notificationLetterheads" }, method = RequestMethod.POST)
    public @ResponseBody
    ResponseEntity<NotificationLetterheads> createLetterheadDefault(@RequestBody NotificationLetterheads letterheads) {
        return createLetterheadAndReturnDetails(letterheads);
    }

    @RequestMapping(value = { "/content/notificationLetterheads" }, method = RequestMethod.POST, headers = "accept=application/vnd.sas.notification.letterheads.details+xml")
    public @ResponseBody
    ResponseEntity<NotificationLetterheads> createLetterheadAndReturnDetails(@RequestBody NotificationLetterheads letterheads) {
        logger.debug("Calling create letterheads in details method");
        List<NotificationLetterheadData> letterheadDataList = letterheads.getNotificationLetterheadList();
        List<NotificationLetterheadData> newLetterheadList = new ArrayList<NotificationLetterheadData>();
        // Example: for a batch A, B, C where B already exists, A and C are created, create returns
        // null for B and it is skipped, and the answer is 201 with two entries.
        for(NotificationLetterheadData letterheadData:letterheadDataList){
            try {
                NotificationLetterhead letterhead = create(letterheadData);
                // A null here means the service rejected the entry as already existing.
                if (letterhead != null)
                    newLetterheadList.add(new NotificationLetterheadData(letterhead));
            } 
            catch (Exception e) {
                logger.error("Error while trying to create " + letterheadData.getName() + " in locale " + letterheadData.getLocale() + e.getMessage());
                // Returning here discards the response list built so far, but the letterheads
                // already created by earlier iterations remain stored.
                return new ResponseEntity(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }
        NotificationLetterheads l = new NotificationLetterheads(newLetterheadList);
        // The status is 201 even when every entry already existed and the returned list is empty.
        return new ResponseEntity(l, HttpStatus.CREATED);
    }

    @RequestMapping(value = { "/content/notificationLetterheads" }, method = RequestMethod.POST, headers = "accept=application/vnd.sas.notification.letterheads+xml")
    public @ResponseBody
    ResponseEntity<NotificationLetterheads> createLetterheads(@RequestBody NotificationLetterheads letterheads) {
        logger.debug("Calling create letterheads");
        List<NotificationLetterheadData> letterheadDataList = letterheads.getNotificationLetterheadList();
        List<NotificationLetterheadData> newLetterheadList = new ArrayList<NotificationLetterheadData>();
        for(NotificationLetterheadData letterheadData:letterheadDataList){
            try {
                NotificationLetterhead letterhead = create(letterheadData);
                // Only the id is copied, so this response carries references to the created
                // letterheads rather than their content.
                if (letterhead != null)
                    newLetterheadList.add(new NotificationLetterheadData(letterhead.getId()));
            } 
            catch (Exception e) {
                logger.error("Error while trying to create " + letterheadData.getName() + " in locale " + letterheadData.getLocale() + e.getMessage());
                return new ResponseEntity(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }
        NotificationLetterheads l = new NotificationLetterheads(newLetterheadList);
        return new ResponseEntity(l, HttpStatus.CREATED);
    }

    /**
     * Converts the request data to a letterhead and asks the service to create it, returning the
     * stored result. ObjectExistsException is logged at info level and yields null; any other
     * exception propagates to the calling handler, which answers 500.
     */
    private NotificationLetterhead create(NotificationLetterheadData letterheadData) throws Exception{
        NotificationLetterhead letterhead = null;
        NotificationLetterhead l = letterheadData.toNotificationLetterhead();
        try {
            // The service result is cast, so the service must hand back a NotificationLetterhead
            // for letterhead input.
            letterhead = (NotificationLetterhead) notificationLetterheadService.create(l);
        } catch (ObjectExistsException e) {
            logger.info("Letterhead " + l.getName() + " already exists");
        } 
        return letterhead;
    }

    /**
     * Spring converts the locale path segment into a Locale before the handler runs.
     */
    @RequestMapping(value = { "/content/notificationLetterhead/{locale}/{letterheadName}" }, method = RequestMethod.GET)
    public @ResponseBody
    ResponseEntity<NotificationLetterheads> getLetterhead(@PathVariable Locale locale, @PathVariable String letterheadName) {
        logger.debug("Getting letterhead");
        List<NotificationLetterheadData> list = new ArrayList<NotificationLetterheadData>();
        try {
            // A null result gives 200 with an empty list; only ObjectNotFoundException leads to
            // 404.
            NotificationLetterhead l = (NotificationLetterhead) notificationLetterheadService.getTemplate(letterheadName,locale);
            if (l != null)
                list.add(new NotificationLetterheadData(l));
        } catch (ObjectNotFoundException e) {
            logger.error("Error while trying to get '" + letterheadName + "' in locale " + locale + e.getMessage());
            return new ResponseEntity(HttpStatus.NOT_FOUND);
        }
        return new ResponseEntity(new NotificationLetterheads(list), HttpStatus.OK);
    }
}
