/*
 * Creates notification templates in batches, linking each one to HTML and text letterheads looked
 * up by name in the template's own locale, and updating templates that already exist. As with the
 * letterhead endpoints, three POST handlers share one path and differ by Accept header: full
 * details, ids only, or the default that forwards to the details form. For each entry, create
 * resolves the letterheads, builds the template and tries to create it; on ObjectExistsException
 * it falls back to updateTemplate, which copies the new content onto the stored template and saves
 * it. An entry is dropped from the response only when the update finds no stored template, and any
 * other exception ends the batch with 500.
 */
package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.framework.commons.util.LocaleUtil;
import com.ralnoro.svcs.content.framework.client.ObjectExistsException;
import com.ralnoro.svcs.content.framework.client.ObjectNotFoundException;
import com.ralnoro.svcs.template.client.NotificationLetterhead;
import com.ralnoro.svcs.template.client.NotificationLetterheadService;
import com.ralnoro.svcs.template.client.NotificationTemplate;
import com.ralnoro.svcs.template.client.NotificationTemplateService;
import com.ralnoro.svcs.web.data.templates.NotificationTemplateData;
import com.ralnoro.svcs.web.data.templates.NotificationTemplates;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Notification Template Controller
 *
 * Notification Services Layer
 */
@Controller
public class NotificationTemplatesController {
    private static final Logger logger = LogManager.getLogger(NotificationTemplatesController.class);
    /**
     * Creates, reads and updates the templates themselves.
     */
    private NotificationTemplateService notificationTemplateService;
    /**
     * Used only to resolve letterhead names into ids while building a template.
     */
    private NotificationLetterheadService notificationLetterheadService;

    @Autowired
    public void setNotificationTemplateService(NotificationTemplateService notificationTemplateService) {
        this.notificationTemplateService = notificationTemplateService;
    }

    @Autowired
    public void setNotificationLetterheadService(NotificationLetterheadService notificationLetterheadService) {
        this.notificationLetterheadService = notificationLetterheadService;
    }

    /**
     * No header condition, so requests matching neither Accept variant below get the details
     * response.
     */
    @RequestMapping(value = { "/content/notificationTemplates" }, method = RequestMethod.POST)
    public @ResponseBody
    ResponseEntity<NotificationTemplates> createTemplatesDefault(@RequestBody NotificationTemplates templates) {
        return createTemplateAndReturnDetails(templates);
    }

    @RequestMapping(value = { "/content/notificationTemplates" }, method = RequestMethod.POST, headers = "accept=application/vnd.sas.notification.templates.details+xml")
    public @ResponseBody
    ResponseEntity<NotificationTemplates> createTemplateAndReturnDetails(@RequestBody NotificationTemplates templates) {
        logger.debug("Calling create templates in details method");
        List<NotificationTemplateData> templateDataList = templates.getNotificationTemplateList();
        List<NotificationTemplateData> newTemplateList = new ArrayList<NotificationTemplateData>();
        // Example: for a batch where T1 is new and T2 already exists, T1 is created, T2 is updated
        // through updateTemplate, and both appear in the 201 response.
        for(NotificationTemplateData templateData:templateDataList){
            try {
                NotificationTemplate template = create(templateData);
                // Null comes back only when an existing template could not be fetched for update.
                if (template != null)
                    newTemplateList.add(new NotificationTemplateData(template));
            } 
            catch (Exception e) {
                logger.error("Error while trying to create " + templateData.getName() + " in locale " + templateData.getLocale() + e.getMessage());
                // Templates created or updated earlier in the batch stay stored; only the response
                // is abandoned.
                return new ResponseEntity(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }
        NotificationTemplates t = new NotificationTemplates(newTemplateList);
        return new ResponseEntity(t, HttpStatus.CREATED);
    }

    @RequestMapping(value = { "/content/notificationTemplates" }, method = RequestMethod.POST, headers = "accept=application/vnd.sas.notification.templates+xml")
    public @ResponseBody
    ResponseEntity<NotificationTemplates> createTemplates(@RequestBody NotificationTemplates templates) {
        logger.debug("Calling create templates");
        List<NotificationTemplateData> templateDataList = templates.getNotificationTemplateList();
        List<NotificationTemplateData> newTemplateDataList = new ArrayList<NotificationTemplateData>();
        for(NotificationTemplateData templateData:templateDataList){
            try {
                NotificationTemplate template = create(templateData);
                // Only the id is returned for each template in this variant.
                if (template != null)
                    newTemplateDataList.add(new NotificationTemplateData(template.getId()));
            } 
            catch (Exception e) {
                logger.error("Error while trying to create " + templateData.getName() + " in locale " + templateData.getLocale() + e.getMessage());
                return new ResponseEntity(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }
        NotificationTemplates t = new NotificationTemplates(newTemplateDataList);
        return new ResponseEntity(t, HttpStatus.CREATED);
    }

    /**
     * Builds one template from request data, attaching letterhead ids when the named letterheads
     * are found, then creates it or, if it already exists, updates the stored one. Missing
     * letterheads are only warned about; exceptions other than ObjectNotFoundException from the
     * lookups and all exceptions from the update path propagate.
     */
    private NotificationTemplate create(NotificationTemplateData templateData) throws Exception{
        logger.debug("Loading " + templateData.getName() + templateData.getLocale());
        NotificationLetterhead htmlLetterhead = null;
        NotificationLetterhead txtLetterhead = null;
        // Find and fetch the html letterhead
        if (StringUtils.isNotBlank(templateData.getHtmlLetterheadName())) {
            try {
                // The letterhead is looked up in the same locale as the template, converted from
                // its string form by LocaleUtil.
                htmlLetterhead = (NotificationLetterhead)notificationLetterheadService.getTemplate(templateData.getHtmlLetterheadName(),LocaleUtil.getLocaleFromString(templateData.getLocale()));
            } catch (ObjectNotFoundException e1) {
                // A missing letterhead does not fail the entry; the template is still created
                // without this letterhead id.
                logger.warn("Unable to find html letterhead " + templateData.getHtmlLetterheadName() + " in locale " + templateData.getLocale() + " " + e1.getMessage());
            }
        }
        // Find and fetch the txt letterhead
        if (StringUtils.isNotBlank(templateData.getTxtLetterheadName())) {
            try {
                txtLetterhead = (NotificationLetterhead)notificationLetterheadService.getTemplate(templateData.getTxtLetterheadName(),LocaleUtil.getLocaleFromString(templateData.getLocale()));
            } catch (ObjectNotFoundException e1) {
                logger.warn("Unable to find text letterhead " + templateData.getTxtLetterheadName() + " in locale " + templateData.getLocale() + " " + e1.getMessage());
            }
        }
        // Create the notification template
        NotificationTemplate t = templateData.toNotificationTemplate();
        // Ids are set only for letterheads that were found; otherwise the template keeps whatever
        // toNotificationTemplate gave it.
        if(htmlLetterhead!=null){t.setHtmlLetterheadId(htmlLetterhead.getId());}
        if(txtLetterhead!=null){t.setTxtLetterheadId(txtLetterhead.getId());}
        NotificationTemplate template = null;
        try {
            // ObjectExistsException is the only failure handled here; it switches to the update
            // path instead of failing the entry.
            template = (NotificationTemplate) notificationTemplateService.create(t);
        } catch (ObjectExistsException ex) {
            // Object exists, attempt to update
            template = updateTemplate(t);
        } 
        return template;
    }

    /**
     * Fetches the stored template by t's name and locale, overwrites its description, content
     * stream and both letterhead ids with t's values, and saves it through the service's update,
     * returning the saved result. Returns null without logging when no stored template matches;
     * other exceptions are logged and rethrown.
     */
    private NotificationTemplate updateTemplate(NotificationTemplate t) throws Exception{
        NotificationTemplate template = null;
        try{
            // Try to get the existing template and update it if it exist
            template = (NotificationTemplate) notificationTemplateService.getTemplate(t.getName(), t.getLocale());
            // Only these four fields are taken from the request; every other field of the stored
            // template is kept.
            template.setDescription(t.getDescription());
            template.setContentStream(t.getContentStream());
            // Letterhead ids are copied as they stand on t, so a letterhead that was not found in
            // create replaces the stored id with whatever t carries.
            template.setHtmlLetterheadId(t.getHtmlLetterheadId());
            template.setTxtLetterheadId(t.getTxtLetterheadId());
            logger.info("update " + t.getName() + " in " + t.getLocale());
            // The object returned by update replaces the fetched one, so callers see what the
            // service stored.
            template = (NotificationTemplate) notificationTemplateService.update(template);
        } 
        catch (ObjectNotFoundException e) {
            // The caller treats null as "skip this entry", so the batch continues.
            return null;
        }
        catch (Exception e) {
            logger.error("Error while trying to update " + t.getName() + " in locale " + t.getLocale() + e.getMessage());
            // Rethrowing lets the batch handler's catch answer 500 for this entry.
            throw e;
        }
        return template;
    }
}
