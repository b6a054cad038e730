// Part of the stand-in for the app's backend (see StandInServer.java), which can't be had here.
package com.ralbevan.patient.server;

/**
 * Registers the endpoints of each part of the app.
 */
class Routes {
    static void register(StandInServer server) {
        AccountRoutes.register(server);
        ProfileRoutes.register(server);
        UserCentreRoutes.register(server);
        HomeRoutes.register(server);
        BookingRoutes.register(server);
        QuestionRoutes.register(server);
        KnowledgeRoutes.register(server);
        NewsRoutes.register(server);
        ServiceRoutes.register(server);
    }
}
