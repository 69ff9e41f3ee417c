// Stand-in for the maker's platform (job execution): the service that runs jobs in its execution queues.
package com.ralnoro.svcs.jobexecution.client;

public interface JobExecutionServiceInterface {

    /** Reads the execution queues of the configuration again. */
    void reload();
}
