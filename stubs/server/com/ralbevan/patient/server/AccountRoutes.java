package com.ralbevan.patient.server;

/**
 * Accounts: verify codes, register, login, passwords, logout.
 */
class AccountRoutes {
    static void register(final StandInServer s) {
    }
}
