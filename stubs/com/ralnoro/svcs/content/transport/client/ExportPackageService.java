// Stand-in for the maker's platform (content transport): export packages in the shared content store, their zip with the stream service.
package com.ralnoro.svcs.content.transport.client;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.framework.client.ObjectNotFoundException;
import com.ralnoro.svcs.content.streaming.client.StreamService;
import com.ralnoro.svcs.stubs.ContentStore;
import com.ralnoro.svcs.stubs.StubData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.springframework.stereotype.Component;

/** Starts with the packages of the stubs.data section "exportPackages", each zip made of its "files" (name: text). */
@Component
public class ExportPackageService {

    private static final long TYPE = 159;

    private final ContentStore store;
    private final StreamService streams;

    public ExportPackageService(ContentStore store, StreamService streams) {
        this.store = store;
        this.streams = streams;
        for (JsonNode node : StubData.section("exportPackages")) {
            add(StubData.convert(node, ExportPackage.class), zip(node.path("files")));
        }
    }

    public List<ExportPackage> getPackages() {
        return store.list(ExportPackage.class);
    }

    /** The package with that identity, or null. */
    public ExportPackage getPackageById(ObjectIdentity identity) {
        return store.get(identity, ExportPackage.class);
    }

    public void delete(ExportPackage exportPackage) {
        if (getPackageById(new ObjectIdentity(exportPackage)) == null) {
            throw new ObjectNotFoundException("No export package " + exportPackage.getId());
        }
        store.remove(new ObjectIdentity(exportPackage));
        streams.remove(exportPackage);
    }

    /** Stores a new package with its zip. */
    public ExportPackage add(ExportPackage exportPackage, byte[] zip) {
        exportPackage.setObjectType(TYPE);
        exportPackage.setObjectTypeName("ExportPackage");
        store.add(exportPackage, null);
        streams.put(exportPackage, zip);
        return exportPackage;
    }

    private static byte[] zip(JsonNode files) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Iterator<Map.Entry<String, JsonNode>> it = files.fields(); it.hasNext();) {
                Map.Entry<String, JsonNode> file = it.next();
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(file.getValue().asText().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}
