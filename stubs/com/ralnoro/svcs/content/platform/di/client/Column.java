// Stand-in for the maker's platform (data integration): a column of a table.
package com.ralnoro.svcs.content.platform.di.client;

import com.ralnoro.svcs.content.framework.client.ContentComponent;

public class Column extends ContentComponent {

    private int beginPosition;
    private int columnLength;
    private String columnName;
    private int columnType;
    private int endPosition;
    private String sasAttribute;
    private int sasColumnLength;
    private String sasColumnName;
    private String sasColumnType;
    private String sasExtendedColumnType;
    private double sasExtendedLength;
    private String sasFormat;
    private String sasInformat;
    private double sasPrecision;
    private double sasScale;
    private String sortOrder;
    private String summaryRole;
    private boolean discrete;
    private boolean nullable;
    private boolean unique;

    public int getBeginPosition() {
        return beginPosition;
    }

    public void setBeginPosition(int beginPosition) {
        this.beginPosition = beginPosition;
    }

    public int getColumnLength() {
        return columnLength;
    }

    public void setColumnLength(int columnLength) {
        this.columnLength = columnLength;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public int getColumnType() {
        return columnType;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public String getSasAttribute() {
        return sasAttribute;
    }

    public void setSasAttribute(String sasAttribute) {
        this.sasAttribute = sasAttribute;
    }

    public int getSasColumnLength() {
        return sasColumnLength;
    }

    public void setSasColumnLength(int sasColumnLength) {
        this.sasColumnLength = sasColumnLength;
    }

    public String getSasColumnName() {
        return sasColumnName;
    }

    public void setSasColumnName(String sasColumnName) {
        this.sasColumnName = sasColumnName;
    }

    public String getSasColumnType() {
        return sasColumnType;
    }

    public void setSasColumnType(String sasColumnType) {
        this.sasColumnType = sasColumnType;
    }

    public String getSasExtendedColumnType() {
        return sasExtendedColumnType;
    }

    public void setSasExtendedColumnType(String sasExtendedColumnType) {
        this.sasExtendedColumnType = sasExtendedColumnType;
    }

    public double getSasExtendedLength() {
        return sasExtendedLength;
    }

    public void setSasExtendedLength(double sasExtendedLength) {
        this.sasExtendedLength = sasExtendedLength;
    }

    public String getSasFormat() {
        return sasFormat;
    }

    public void setSasFormat(String sasFormat) {
        this.sasFormat = sasFormat;
    }

    public String getSasInformat() {
        return sasInformat;
    }

    public void setSasInformat(String sasInformat) {
        this.sasInformat = sasInformat;
    }

    public double getSasPrecision() {
        return sasPrecision;
    }

    public void setSasPrecision(double sasPrecision) {
        this.sasPrecision = sasPrecision;
    }

    public double getSasScale() {
        return sasScale;
    }

    public void setSasScale(double sasScale) {
        this.sasScale = sasScale;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getSummaryRole() {
        return summaryRole;
    }

    public void setSummaryRole(String summaryRole) {
        this.summaryRole = summaryRole;
    }

    public boolean isDiscrete() {
        return discrete;
    }

    public void setDiscrete(boolean discrete) {
        this.discrete = discrete;
    }

    public boolean isNullable() {
        return nullable;
    }

    public void setNullable(boolean nullable) {
        this.nullable = nullable;
    }

    public boolean isUnique() {
        return unique;
    }

    public void setUnique(boolean unique) {
        this.unique = unique;
    }
}
