// Stand-in for the creator type of the Zoho Desk portal SDK's community responses and entities
// (CommunityTopic, CommunityTopicEntity, CommunityTopicCommentEntity .getCreator()); the SDK can't
// be had. The getters the tree's community adapters call: getId, getName, getPhotoURL.
package com.zoho.desk.asap.api.response;

/** The portal user who wrote a topic or a comment. */
public class CommunityUser {

    /** The user's id: digits (the adapters compare it as a number with the signed-in user's). */
    private String id;
    private String name;
    private String photoURL;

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

    public String getPhotoURL() {
        return photoURL;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }
}
