/*
 * Exposes one POST endpoint that asks the injected job execution service to reload its execution
 * queues, and reports the outcome as a plain string body with an HTTP status. The service arrives
 * through setter injection, and the handler reads that shared field on each request.
 */
package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.svcs.jobexecution.client.JobExecutionServiceInterface;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class JobExecutionController
{
    private static final Logger logger = LogManager.getLogger(JobExecutionController.class);

    private JobExecutionServiceInterface jobExecutionService;

    @Autowired
    public void setJobExecutionService(JobExecutionServiceInterface jobExecutionService)
    {
        this.jobExecutionService = jobExecutionService;
    }

    /** Returns an error response if jobExecutionService is null; else, reloads execution queues */
    @RequestMapping(value = "/jobExecution/execQueues", method = RequestMethod.POST)
    public @ResponseBody ResponseEntity<String> reloadExecQueues()
    {
        // A missing service yields 500 rather than a NullPointerException; exceptions thrown by
        // reload() are not caught here and leave the handler.
        if(null == jobExecutionService)
            return new ResponseEntity<String>("Job Execution Service failed to reload", HttpStatus.INTERNAL_SERVER_ERROR);

        jobExecutionService.reload();
        // Success is reported as soon as reload() returns without throwing.
        return new ResponseEntity<String>("Job Execution Service reloaded", HttpStatus.OK);
    }

} // End of JobExecutionController class.
