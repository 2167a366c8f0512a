package com.callezo.couponz.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * Starts the app the way a user does, with Robolectric as the host: the backend stand-in runs on this machine, the
 * launcher (or the activity named by -Dstart.activity) opens, its view tree is printed and a PNG of the screen is
 * written, then commands are read from standard input: tree, click &lt;id or text&gt;, type &lt;id&gt; &lt;text or stars&gt;,
 * append &lt;id&gt; &lt;text&gt;, swipe &lt;id&gt;, allow, deny, open &lt;activity class&gt;, back, wait &lt;ms&gt;, shot [file], quit.
 */
public final class AppHost {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppHostRun.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
