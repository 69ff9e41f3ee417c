// Stand-in for the maker's platform (content streaming): the bytes kept for content objects.
package com.ralnoro.svcs.content.streaming.client;

import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.framework.client.ContentComponent;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class StreamService {

    private final Map<ObjectIdentity, byte[]> contents = new HashMap<ObjectIdentity, byte[]>();

    /** Writes the bytes kept for the object; IOException when there are none. */
    public void getStreamContents(ContentComponent object, OutputStream out) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = contents.get(new ObjectIdentity(object));
        }
        if (bytes == null) {
            throw new IOException("No contents for " + new ObjectIdentity(object));
        }
        out.write(bytes);
    }

    /** Keeps the bytes of an object. */
    public synchronized void put(ContentComponent object, byte[] bytes) {
        contents.put(new ObjectIdentity(object), bytes);
    }

    public synchronized void remove(ContentComponent object) {
        contents.remove(new ObjectIdentity(object));
    }
}
