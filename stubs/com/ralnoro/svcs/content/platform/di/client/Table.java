// Stand-in for the maker's platform (data integration): a table of a library, with its columns.
package com.ralnoro.svcs.content.platform.di.client;

import com.ralnoro.svcs.common.client.ChildReferenceList;
import com.ralnoro.svcs.common.client.Reference;
import com.ralnoro.svcs.content.framework.client.ContentNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class Table extends ContentNode {

    private final ChildReferenceList<Column> columns = new ChildReferenceList<Column>(new ArrayList<Column>());
    private final Reference<Library> library = new Reference<Library>();
    private String dbmsType;
    private Properties extendedAttributes;
    private String memberType;
    private List<String> notes;
    private double numRows;
    private String sasTableName;
    private String tableName;
    private boolean caseSensitiveNames;
    private boolean compressed;
    private boolean dbmsView;
    private boolean encrypted;
    private boolean specialCharacterNames;

    public Table() {
        setObjectType(32);
    }

    public String getDbmsType() {
        return dbmsType;
    }

    public void setDbmsType(String dbmsType) {
        this.dbmsType = dbmsType;
    }

    public Properties getExtendedAttributes() {
        return extendedAttributes;
    }

    public void setExtendedAttributes(Properties extendedAttributes) {
        this.extendedAttributes = extendedAttributes;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public List<String> getNotes() {
        return notes;
    }

    public void setNotes(List<String> notes) {
        this.notes = notes;
    }

    public double getNumRows() {
        return numRows;
    }

    public void setNumRows(double numRows) {
        this.numRows = numRows;
    }

    public String getSasTableName() {
        return sasTableName;
    }

    public void setSasTableName(String sasTableName) {
        this.sasTableName = sasTableName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public boolean isCaseSensitiveNames() {
        return caseSensitiveNames;
    }

    public void setCaseSensitiveNames(boolean caseSensitiveNames) {
        this.caseSensitiveNames = caseSensitiveNames;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public boolean isDBMSView() {
        return dbmsView;
    }

    public void setDBMSView(boolean dbmsView) {
        this.dbmsView = dbmsView;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public boolean isSpecialCharacterNames() {
        return specialCharacterNames;
    }

    public void setSpecialCharacterNames(boolean specialCharacterNames) {
        this.specialCharacterNames = specialCharacterNames;
    }

    public ChildReferenceList<Column> getColumns() {
        return columns;
    }

    /** The library of the table; its target is null for none. */
    public Reference<Library> getLibrary() {
        return library;
    }
}
