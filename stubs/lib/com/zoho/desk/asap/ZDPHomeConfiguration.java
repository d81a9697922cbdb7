// Stand-in for the Zoho Desk portal SDK (ASAP) class com.zoho.desk.asap.ZDPHomeConfiguration; the
// SDK can't be had. Written for this app: the Builder calls of OfferListActivity and HelpFragment,
// plus fromMap and the isShow* checks that the tree's DeskNavigationBaseActivity and
// DeskNavigationUtil use to read the configuration ZDPortalHome.show passes to the portal screen.
package com.zoho.desk.asap;

import java.util.Map;

/** Which parts of the help portal its home screen offers. Everything is shown unless turned off. */
public final class ZDPHomeConfiguration {

    private final boolean showKB;
    private final boolean showMyTickets;
    private final boolean showCommunity;
    private final boolean showLiveChat;
    private final boolean showNavDrawer;
    private final boolean showCreateTicket;

    private ZDPHomeConfiguration(boolean showKB, boolean showMyTickets, boolean showCommunity,
                                 boolean showLiveChat, boolean showNavDrawer, boolean showCreateTicket) {
        this.showKB = showKB;
        this.showMyTickets = showMyTickets;
        this.showCommunity = showCommunity;
        this.showLiveChat = showLiveChat;
        this.showNavDrawer = showNavDrawer;
        this.showCreateTicket = showCreateTicket;
    }

    /**
     * The configuration held in {@code map}, as ZDPortalHome.show puts it in the portal screen's
     * Intent: Boolean values under the keys "showKB", "showMyTickets", "showCommunity",
     * "showLiveChat", "showNavDrawer" and "showCreateTicket". A missing or non-Boolean value
     * counts as true; a null map gives the all-true configuration.
     */
    public static ZDPHomeConfiguration fromMap(Map<?, ?> map) {
        return new ZDPHomeConfiguration(
                flag(map, "showKB"), flag(map, "showMyTickets"), flag(map, "showCommunity"),
                flag(map, "showLiveChat"), flag(map, "showNavDrawer"), flag(map, "showCreateTicket"));
    }

    private static boolean flag(Map<?, ?> map, String key) {
        Object value = map == null ? null : map.get(key);
        return !(value instanceof Boolean) || (Boolean) value;
    }

    public boolean isShowKB() {
        return showKB;
    }

    public boolean isShowMyTickets() {
        return showMyTickets;
    }

    public boolean isShowCommunity() {
        return showCommunity;
    }

    public boolean isShowLiveChat() {
        return showLiveChat;
    }

    public boolean isShowNavDrawer() {
        return showNavDrawer;
    }

    public boolean isShowCreateTicket() {
        return showCreateTicket;
    }

    /** Builds a configuration; every part starts shown. */
    public static final class Builder {
        private boolean showKB = true;
        private boolean showMyTickets = true;
        private boolean showCommunity = true;
        private boolean showLiveChat = true;
        private boolean showNavDrawer = true;

        public Builder() {
        }

        public Builder showKB(boolean show) {
            showKB = show;
            return this;
        }

        public Builder showMyTickets(boolean show) {
            showMyTickets = show;
            return this;
        }

        public Builder showCommunity(boolean show) {
            showCommunity = show;
            return this;
        }

        public Builder showLiveChat(boolean show) {
            showLiveChat = show;
            return this;
        }

        public Builder showNavDrawer(boolean show) {
            showNavDrawer = show;
            return this;
        }

        public ZDPHomeConfiguration build() {
            return new ZDPHomeConfiguration(showKB, showMyTickets, showCommunity, showLiveChat,
                    showNavDrawer, true);
        }
    }
}
