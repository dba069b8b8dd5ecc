package com.evberio.fitsw;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command's main: runs AppLauncher (Robolectric needs a JUnit runner to build its sandbox). Arguments, all
 * optional: a seeded account's e-mail and password (for instance trainer@fitsw.test trainer123) to log in and show
 * that role's home; the same can be given as FITSW_LOGIN=email:password in the environment.
 */
public final class StartApp {
    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        if (args.length > 0) {
            System.setProperty("FITSW_LOGIN", args[0] + ":" + (args.length > 1 ? args[1] : ""));
        }
        Result r = JUnitCore.runClasses(AppLauncher.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
