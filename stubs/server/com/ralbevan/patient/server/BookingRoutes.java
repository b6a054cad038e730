package com.ralbevan.patient.server;

/**
 * Booking: month calendars, quick booking, confirmation, patients.
 */
class BookingRoutes {
    static void register(final StandInServer s) {
    }
}
