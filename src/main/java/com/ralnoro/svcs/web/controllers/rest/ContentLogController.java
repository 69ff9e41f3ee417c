/*
 * Returns the content log for an object ID in two forms on the same path. When the request's
 * Accept header names the content-log media type, Spring picks the first handler, which streams
 * the log text. Any other request gets the second handler, which returns the log's details as
 * ContentLogData. Both answer 404 when the service has no log for the ID.
 */
package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.svcs.content.framework.client.ObjectNotFoundException;
import com.ralnoro.svcs.content.logging.client.ContentLog;
import com.ralnoro.svcs.content.logging.client.ContentLoggingService;
import com.ralnoro.svcs.web.data.contentlogging.ContentLogData;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class ContentLogController
{
  ContentLoggingService contentLoggingService;

  @Autowired
  public void setContentLoggingService(ContentLoggingService contentLoggingService)
  {
    this.contentLoggingService = contentLoggingService;
  }

  @RequestMapping(value = "/content/172/{objectId}", method = RequestMethod.GET, headers = "accept=application/vnd.sas.contentlog")
  public void getContentLogContents(
    @PathVariable String objectId, HttpServletResponse response,
    @RequestParam(value="level", defaultValue="1000", required=false) int level
    )
  {
    ContentLog log = contentLoggingService.getContentLog(objectId);
    if(log == null){
      response.setStatus(HttpServletResponse.SC_NOT_FOUND);
      return;
    }
    
    String logContent = null;
    try {
      // A log found by getContentLog may still be missing when it is read, and that case is also
      // reported as 404.
      logContent = contentLoggingService.readContentLog(log, level);
    } catch (ObjectNotFoundException ex) {
      response.setStatus(HttpServletResponse.SC_NOT_FOUND);
      return;
    }
    
    response.setContentType("application/vnd.sas.contentlog");
    
    try{
      OutputStream outputStream = response.getOutputStream();
      // getBytes encodes the text with the platform's default charset.
      outputStream.write(logContent.getBytes());
      outputStream.close();
    } catch(IOException ex) {
      // An I/O failure while writing sets status 500.
      response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
      return;
    }

    response.setStatus(HttpServletResponse.SC_OK);
  }
  
  @RequestMapping(value = "/content/172/{objectId}", method = RequestMethod.GET)
  public @ResponseBody ResponseEntity<ContentLogData> getContentLog(@PathVariable String objectId)
  {
    // Returns only the log's details, not its text.
    ContentLog log = contentLoggingService.getContentLog(objectId);
    if(log == null){
      return new ResponseEntity<ContentLogData>(HttpStatus.NOT_FOUND);
    }

    return new ResponseEntity<ContentLogData>(new ContentLogData(log), HttpStatus.OK);
  }

  
}
