// Stand-in for the Zoho Desk portal SDK class com.zoho.desk.asap.asap_community.utils
// .ZDPCommunityConfiguration; the SDK can't be had. The checks the tree's TopicCommentDetailsAdapter
// makes of the configuration CommunityUtil holds, and a Builder (in the style of the SDK's
// ZDPHomeConfiguration) to make one.
package com.zoho.desk.asap.asap_community.utils;

/** Which actions the community screens offer on topics and comments. Everything is allowed unless turned off. */
public final class ZDPCommunityConfiguration {

    private final boolean replyAllowed;
    private final boolean replyEditAllowed;
    private final boolean replyDeleteAllowed;
    private final boolean topicEditAllowed;
    private final boolean topicDeleteAllowed;

    private ZDPCommunityConfiguration(Builder builder) {
        this.replyAllowed = builder.replyAllowed;
        this.replyEditAllowed = builder.replyEditAllowed;
        this.replyDeleteAllowed = builder.replyDeleteAllowed;
        this.topicEditAllowed = builder.topicEditAllowed;
        this.topicDeleteAllowed = builder.topicDeleteAllowed;
    }

    /** Whether comments may be answered. */
    public boolean isReplyAllowed() {
        return replyAllowed;
    }

    /** Whether users may edit their own comments. */
    public boolean isReplyEditAllowed() {
        return replyEditAllowed;
    }

    /** Whether users may delete their own comments. */
    public boolean isReplyDeleteAllowed() {
        return replyDeleteAllowed;
    }

    /** Whether users may edit their own topics. */
    public boolean isTopicEditAllowed() {
        return topicEditAllowed;
    }

    /** Whether users may delete their own topics. */
    public boolean isTopicDeleteAllowed() {
        return topicDeleteAllowed;
    }

    /** Builds a configuration; every action starts allowed. */
    public static final class Builder {
        private boolean replyAllowed = true;
        private boolean replyEditAllowed = true;
        private boolean replyDeleteAllowed = true;
        private boolean topicEditAllowed = true;
        private boolean topicDeleteAllowed = true;

        public Builder isReplyAllowed(boolean allowed) {
            replyAllowed = allowed;
            return this;
        }

        public Builder isReplyEditAllowed(boolean allowed) {
            replyEditAllowed = allowed;
            return this;
        }

        public Builder isReplyDeleteAllowed(boolean allowed) {
            replyDeleteAllowed = allowed;
            return this;
        }

        public Builder isTopicEditAllowed(boolean allowed) {
            topicEditAllowed = allowed;
            return this;
        }

        public Builder isTopicDeleteAllowed(boolean allowed) {
            topicDeleteAllowed = allowed;
            return this;
        }

        public ZDPCommunityConfiguration build() {
            return new ZDPCommunityConfiguration(this);
        }
    }
}
