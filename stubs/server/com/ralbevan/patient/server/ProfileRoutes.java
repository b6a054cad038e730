package com.ralbevan.patient.server;

/**
 * The user's profile and avatar.
 */
class ProfileRoutes {
    static void register(final StandInServer s) {
    }
}
