// Stand-in for the maker's platform (software resources): a piece of software deployed on the host.
package com.ralnoro.svcs.resource.platform.software.client;

import com.ralnoro.svcs.content.framework.client.ContentComponent;

public class SoftwareResourceBase extends ContentComponent {
}
