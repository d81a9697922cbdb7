// Stand-in for the Zoho Desk portal SDK Room entity com.zoho.desk.asap.kb.entities.KBArticleAttachmentEntity; the SDK can't be had.
// Written from the tree's committed DeskArticleAttachmentsDAO_Impl (which Room generated from the real entity): table
// `ArticleAttachments`, its columns in the order the _Impl binds them, and the getters and setters it calls.
package com.zoho.desk.asap.kb.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "ArticleAttachments")
public class KBArticleAttachmentEntity {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private int rowId;

    @ColumnInfo(name = "size")
    private long size;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "attachmentId")
    private String id;

    @ColumnInfo(name = "articleId")
    private String articleId;

    @ColumnInfo(name = "localeId")
    private String locale;

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
