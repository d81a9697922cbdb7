// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.KBCategory; the SDK and Zoho's help-desk service can't be had.
// Written for the tree's DeskKBRepository (getChild) and DeskKBDatabase.syncKBCategories, which
// stores the category tree it is given, and filled by ZDPortalKBAPI from its local store.
package com.zoho.desk.asap.api.response;

import java.util.ArrayList;
import java.util.List;

/** A knowledge-base category (a section when it has a parent) with its sub-categories. */
public class KBCategory {

    private String id;
    private String name;
    private String translatedName;
    private String description;
    private String logoUrl;
    private String departmentId;
    private String permalink;
    private String locale;
    /** Null for a root category. */
    private String parentCategoryId;
    /** The id of the root category above this one; its own id for a root category. */
    private String rootCategoryId;
    /** Number of articles in this category itself, as text (the SDK's JSON sends it so). */
    private String articlesCount;
    /** Number of direct sub-categories, as text. */
    private String sectionsCount;
    private List<KBCategory> child = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTranslatedName() {
        return translatedName;
    }

    public void setTranslatedName(String translatedName) {
        this.translatedName = translatedName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getPermalink() {
        return permalink;
    }

    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public String getRootCategoryId() {
        return rootCategoryId;
    }

    public void setRootCategoryId(String rootCategoryId) {
        this.rootCategoryId = rootCategoryId;
    }

    public String getArticlesCount() {
        return articlesCount;
    }

    public void setArticlesCount(String articlesCount) {
        this.articlesCount = articlesCount;
    }

    public String getSectionsCount() {
        return sectionsCount;
    }

    public void setSectionsCount(String sectionsCount) {
        this.sectionsCount = sectionsCount;
    }

    /** The direct sub-categories, each with its own; never null. */
    public List<KBCategory> getChild() {
        return child;
    }

    public void setChild(List<KBCategory> child) {
        this.child = child != null ? child : new ArrayList<KBCategory>();
    }
}
