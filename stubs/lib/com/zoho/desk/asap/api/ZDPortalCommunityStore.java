// Part of the stand-in for the Zoho Desk portal SDK's community API (ZDPortalCommunityAPI): Zoho's
// help-desk service can't be had, so its community (forum) is this in-memory store. The help
// desk's side (categories added, topics and comments posted or deleted) is the public methods;
// the portal's side is what ZDPortalCommunityAPI asks of it: the categories, with their counts
// worked out from the topics and comments, and the user's following, which one call changes and
// the next sees.
package com.zoho.desk.asap.api;

import android.text.TextUtils;

import com.zoho.desk.asap.api.response.CommunityCategory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The help desk's community: categories (nested), the topics posted in them and their comments. */
public final class ZDPortalCommunityStore {

    private static final ZDPortalCommunityStore INSTANCE = new ZDPortalCommunityStore();

    private final Map<String, Category> categories = new LinkedHashMap<>();
    /** Topic id to the id of its category. */
    private final Map<String, String> topics = new LinkedHashMap<>();
    /** Comment id to the id of its topic. */
    private final Map<String, String> comments = new LinkedHashMap<>();
    /** The categories the portal user follows. */
    private final Set<String> following = new HashSet<>();
    private long nextId = 1;

    private ZDPortalCommunityStore() {
    }

    /** The process's community. */
    public static ZDPortalCommunityStore getInstance() {
        return INSTANCE;
    }

    // ---- the help desk's side ----

    /** Adds a category under {@code parentId} (null: a root category) and returns its id; in a {@code locked} one only agents post. */
    public synchronized String addCategory(String parentId, String name, String description, String departmentId, boolean locked) {
        if (parentId != null && !categories.containsKey(parentId)) {
            throw new IllegalArgumentException("No category " + parentId);
        }
        Category category = new Category();
        category.id = newId();
        category.parentId = parentId;
        category.name = name;
        category.description = description;
        category.departmentId = departmentId;
        category.locked = locked;
        categories.put(category.id, category);
        return category.id;
    }

    /** A topic is posted in category {@code categoryId}; returns its id. */
    public synchronized String addTopic(String categoryId) {
        if (!categories.containsKey(categoryId)) {
            throw new IllegalArgumentException("No category " + categoryId);
        }
        String id = newId();
        topics.put(id, categoryId);
        return id;
    }

    /** A comment is posted on topic {@code topicId}; returns its id. */
    public synchronized String addComment(String topicId) {
        if (!topics.containsKey(topicId)) {
            throw new IllegalArgumentException("No topic " + topicId);
        }
        String id = newId();
        comments.put(id, topicId);
        return id;
    }

    /** Comment {@code commentId} is deleted; whether there was one. */
    public synchronized boolean deleteComment(String commentId) {
        return comments.remove(commentId) != null;
    }

    /** Empties the community. */
    public synchronized void clear() {
        categories.clear();
        topics.clear();
        comments.clear();
        following.clear();
    }

    // ---- the portal's side (ZDPortalCommunityAPI) ----

    /** The root categories, each with its sub-categories. */
    synchronized List<CommunityCategory> rootCategories() {
        List<CommunityCategory> roots = new ArrayList<>();
        for (Category category : categories.values()) {
            if (category.parentId == null) {
                roots.add(toResponse(category));
            }
        }
        return roots;
    }

    /** Category {@code categoryId} with its sub-categories. */
    synchronized CommunityCategory category(String categoryId) throws ZDPortalException {
        Category category = categories.get(categoryId);
        if (category == null) {
            throw new ZDPortalException(103, "No category " + categoryId);
        }
        return toResponse(category);
    }

    /** The user follows category {@code categoryId} ({@code follow}) or stops following it. */
    synchronized void setFollowing(String categoryId, boolean follow) throws ZDPortalException {
        if (TextUtils.isEmpty(categoryId) || !categories.containsKey(categoryId)) {
            throw new ZDPortalException(103, "No category " + categoryId);
        }
        if (follow) {
            following.add(categoryId);
        } else {
            following.remove(categoryId);
        }
    }

    // ---- helpers ----

    private String newId() {
        return String.valueOf(nextId++);
    }

    private CommunityCategory toResponse(Category category) {
        CommunityCategory response = new CommunityCategory();
        response.setId(category.id);
        response.setParentCategoryId(category.parentId);
        response.setName(category.name);
        response.setDescription(category.description);
        response.setDepartmentId(category.departmentId);
        response.setLocked(category.locked);
        response.setFollowing(following.contains(category.id));
        int posts = 0;
        int commentCount = 0;
        for (Map.Entry<String, String> topic : topics.entrySet()) {
            if (topic.getValue().equals(category.id)) {
                posts++;
                for (String topicId : comments.values()) {
                    if (topicId.equals(topic.getKey())) {
                        commentCount++;
                    }
                }
            }
        }
        response.setPostCount(posts);
        response.setCommentCount(commentCount);
        List<CommunityCategory> children = new ArrayList<>();
        for (Category child : categories.values()) {
            if (category.id.equals(child.parentId)) {
                children.add(toResponse(child));
            }
        }
        response.setChild(children);
        response.setSubForumCount(children.size());
        return response;
    }

    private static final class Category {
        String id;
        String parentId;
        String name;
        String description;
        String departmentId;
        boolean locked;
    }
}
