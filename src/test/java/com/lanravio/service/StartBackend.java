package com.lanravio.service;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import backend.Backend;

/** Starts the backend stand-in before the tests run (surefire's listener, see pom.xml). */
public class StartBackend extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Backend.start();
        ins.InsFeedHost.start();
    }
}
