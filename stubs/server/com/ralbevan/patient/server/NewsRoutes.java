package com.ralbevan.patient.server;

/**
 * News, topics, posts, comments and likes.
 */
class NewsRoutes {
    static void register(final StandInServer s) {
    }
}
