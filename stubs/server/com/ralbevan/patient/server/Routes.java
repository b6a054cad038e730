package com.ralbevan.patient.server;

/**
 * Registers the endpoints of each part of the app.
 */
class Routes {
    static void register(StandInServer server) {
        HomeRoutes.register(server);
        KnowledgeRoutes.register(server);
        ServiceRoutes.register(server);
    }
}
