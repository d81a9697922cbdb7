// Stand-in for the Zoho Desk portal SDK interface com.zoho.desk.asap.asap_community.utils
// .CommunityFragmentContract; the SDK can't be had. The nested contracts the tree's community
// adapters call, by which the community screens hear of taps on their rows.
package com.zoho.desk.asap.asap_community.utils;

import com.zoho.desk.asap.asap_community.entities.CommunityTopicCommentEntity;
import com.zoho.desk.asap.asap_community.entities.CommunityTopicEntity;

/** Contracts between the community lists and the screens that show them. */
public interface CommunityFragmentContract {

    /** Taps on CommunityCategoryListAdapter's rows. */
    interface CategoryFragmentAdapterContract {
        void onCommunityCategoryItemClicked(String categoryId, int postCount, int subForumCount, boolean isLocked, String categoryName);

        /**
         * The follow button of a category was tapped; {@code isFollowing} is the state before the
         * tap. The adapter has already flipped the row; revertFollowing undoes it.
         */
        void onFollowClicked(String categoryId, boolean isFollowing, int position);
    }

    /** Taps on TopicListAdapter's topic rows; {@code topicData} is the topic as Gson JSON. */
    interface TopicListFragmentAdapterContract {
        void onTopicItemClicked(String topicId, String categoryId, boolean isLocked, String topicData);
    }

    /** Taps on TopicDraftsListAdapter's rows. */
    interface TopicDraftsListAdapterContract {
        void onDraftsListItemClicked(String draftId);

        void onDraftsItemDeleteClicked(String draftId, int position);
    }

    /** The actions of TopicCommentDetailsAdapter's menus. */
    interface TopicDetailsFragmentAdapterContract {
        /** {@code replyId} is null when a comment (not a reply) is to be deleted. */
        void deleteComment(String commentId, String replyId, int position);

        void editComment(CommunityTopicCommentEntity comment, int position);

        void commentReply(String commentId);

        void deleteTopic(String topicId);

        void editTopic(CommunityTopicEntity topic);
    }
}
