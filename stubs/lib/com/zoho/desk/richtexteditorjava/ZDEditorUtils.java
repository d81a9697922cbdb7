// Stand-in for the Zoho Desk rich-text-editor library class com.zoho.desk.richtexteditorjava
// .ZDEditorUtils; the library can't be had. What the tree's TopicCommentDetailsAdapter uses of it:
// the OnPageFinishedListener type, which ZDRichTextEditor tells when its content has been drawn.
package com.zoho.desk.richtexteditorjava;

/** Helpers and listener types of the rich text editor. */
public final class ZDEditorUtils {

    private ZDEditorUtils() {
    }

    /** Told when a ZDRichTextEditor has finished loading the content it was given. */
    public interface OnPageFinishedListener {
        void onPageFinished(ZDRichTextEditor editor);
    }
}
