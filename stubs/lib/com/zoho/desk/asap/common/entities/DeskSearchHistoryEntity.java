// Stand-in for the Zoho Desk portal SDK entity com.zoho.desk.asap.common.entities
// .DeskSearchHistoryEntity; the SDK can't be had. No DAO of the tree stores it (the tree's
// DeskKBDataContract names its SearchHistory table: value and time), so it is a plain bean; the
// tree's DeskKBListAdapter and TopicListAdapter read getValue.
package com.zoho.desk.asap.common.entities;

/** A search the user made earlier. */
public class DeskSearchHistoryEntity {

    private final String value;
    /** When it was searched, in milliseconds since the epoch. */
    private final long time;

    public DeskSearchHistoryEntity(String value, long time) {
        this.value = value;
        this.time = time;
    }

    /** The text searched for. */
    public String getValue() {
        return value;
    }

    public long getTime() {
        return time;
    }
}
