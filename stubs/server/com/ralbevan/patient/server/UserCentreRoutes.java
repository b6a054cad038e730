package com.ralbevan.patient.server;

/**
 * The user centre: messages, feedback, params, version, sign-in and gold, coupons.
 */
class UserCentreRoutes {
    static void register(final StandInServer s) {
    }
}
