package com.ralbevan.patient;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.ralbevan.patient.server.StandInServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: one server stand-in for the test JVM on a free port, and the app's
 * base URL (the patient.api setting) pointed at it before the app makes its first request.
 */
public abstract class AppTest {
    protected static final StandInServer server;

    static {
        try {
            server = new StandInServer(0).start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("patient.api", server.apiUrl());
    }

    /** Runs the paused main looper until the condition holds: answers arrive on other threads. */
    protected static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            // lets the looper's clock run too, so frames are drawn and delayed messages arrive
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        return false;
    }
}
