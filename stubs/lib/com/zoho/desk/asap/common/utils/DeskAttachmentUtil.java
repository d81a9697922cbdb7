// Stand-in for the Zoho Desk portal SDK (ASAP common) class com.zoho.desk.asap.common.utils
// .DeskAttachmentUtil; the SDK can't be had. The member the tree's TopicCommentDetailsAdapter (and
// the tickets' TicketDetailsConversationAdapter) call: renderAttachmentsList.
package com.zoho.desk.asap.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.desk.asap.api.response.ASAPAttachment;

import java.util.List;

/** Draws the attachments of a topic, a comment or a ticket thread. */
public final class DeskAttachmentUtil {

    private DeskAttachmentUtil() {
    }

    /**
     * Fills {@code container} with one row per attachment (its name and size; a tap opens its
     * address, when it has one) and shows it; hides it when there are none. {@code parentId},
     * {@code childId} and {@code ownerType} name the attachments' owner (topic 2, topic comment 3,
     * ticket thread 4, ticket comment 5), from which the SDK builds download addresses; the
     * stand-in's attachments carry their address (href) themselves.
     */
    public static void renderAttachmentsList(final Context context, LinearLayout container, List<ASAPAttachment> attachments, String parentId, String childId, int ownerType) {
        container.removeAllViews();
        if (attachments == null || attachments.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        for (final ASAPAttachment attachment : attachments) {
            TextView row = new TextView(context);
            row.setText(attachment.getName() + " (" + Formatter.formatShortFileSize(context, attachment.getSize()) + ")");
            row.setTag(attachment.getId());
            if (!TextUtils.isEmpty(attachment.getHref())) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(attachment.getHref()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // no app on the device opens this address
                        }
                    }
                });
            }
            container.addView(row);
        }
        container.setVisibility(View.VISIBLE);
    }
}
