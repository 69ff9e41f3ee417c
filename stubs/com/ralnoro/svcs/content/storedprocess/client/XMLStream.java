// Stand-in for the maker's platform (stored process service): a data item that is an XML stream.
package com.ralnoro.svcs.content.storedprocess.client;

public class XMLStream extends GenericStream {

    private boolean schemaAvailable;
    private String schemaURI;
    private String referenceNameSpace;
    private String referenceName;
    private boolean referenceTypeForSchemaElement;
    private boolean schemaEmbeddedInWSDL;

    public boolean isSchemaAvailable() {
        return schemaAvailable;
    }

    public void setSchemaAvailable(boolean schemaAvailable) {
        this.schemaAvailable = schemaAvailable;
    }

    public String getSchemaURI() {
        return schemaURI;
    }

    public void setSchemaURI(String schemaURI) {
        this.schemaURI = schemaURI;
    }

    public String getReferenceNameSpace() {
        return referenceNameSpace;
    }

    public void setReferenceNameSpace(String referenceNameSpace) {
        this.referenceNameSpace = referenceNameSpace;
    }

    public String getReferenceName() {
        return referenceName;
    }

    public void setReferenceName(String referenceName) {
        this.referenceName = referenceName;
    }

    public boolean isReferenceTypeForSchemaElement() {
        return referenceTypeForSchemaElement;
    }

    public void setReferenceTypeForSchemaElement(boolean referenceTypeForSchemaElement) {
        this.referenceTypeForSchemaElement = referenceTypeForSchemaElement;
    }

    public boolean isSchemaEmbeddedInWSDL() {
        return schemaEmbeddedInWSDL;
    }

    public void setSchemaEmbeddedInWSDL(boolean schemaEmbeddedInWSDL) {
        this.schemaEmbeddedInWSDL = schemaEmbeddedInWSDL;
    }
}
