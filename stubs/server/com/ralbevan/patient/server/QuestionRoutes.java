package com.ralbevan.patient.server;

/**
 * Questions to doctors and their replies.
 */
class QuestionRoutes {
    static void register(final StandInServer s) {
    }
}
