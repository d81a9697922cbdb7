// Stand-in for the Zoho Desk portal SDK Room entity com.zoho.desk.asap.kb.entities.KBCategoryEntitiy; the SDK can't be had.
// Written from the tree's committed DeskKBCategoryDAO_Impl (which Room generated from the real entity): table
// `KBCategoryDetails`, its columns in the order the _Impl binds them, and the getters and setters it calls.
package com.zoho.desk.asap.kb.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "KBCategoryDetails")
public class KBCategoryEntitiy {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private int rowId;

    @ColumnInfo(name = "categoryId")
    private String id;

    @ColumnInfo(name = "parentCategoryId")
    private String parentCategoryId;

    @ColumnInfo(name = "title")
    private String name;

    @ColumnInfo(name = "departmentId")
    private String departmentId;

    @ColumnInfo(name = "articlesCount")
    private String articlesCount;

    @ColumnInfo(name = "logoUrl")
    private String logoUrl;

    @ColumnInfo(name = "description")
    private String description;

    @ColumnInfo(name = "translatedName")
    private String translatedName;

    @ColumnInfo(name = "sectionsCount")
    private String sectionsCount;

    @ColumnInfo(name = "rootCategId")
    private String rootCategId;

    @ColumnInfo(name = "position")
    private int position;

    @ColumnInfo(name = "locale")
    private String locale;

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getArticlesCount() {
        return articlesCount;
    }

    public void setArticlesCount(String articlesCount) {
        this.articlesCount = articlesCount;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTranslatedName() {
        return translatedName;
    }

    public void setTranslatedName(String translatedName) {
        this.translatedName = translatedName;
    }

    public String getSectionsCount() {
        return sectionsCount;
    }

    public void setSectionsCount(String sectionsCount) {
        this.sectionsCount = sectionsCount;
    }

    public String getRootCategId() {
        return rootCategId;
    }

    public void setRootCategId(String rootCategId) {
        this.rootCategId = rootCategId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
