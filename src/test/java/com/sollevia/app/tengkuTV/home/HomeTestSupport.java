package com.sollevia.app.tengkuTV.home;

import com.sollevia.app.tengkuTV.testsupport.AppTest;

import java.time.Duration;

/** Small view helpers shared by the home and video tests. */
abstract class HomeTestSupport extends AppTest {

    /** Lets the player stand-in's clock run. */
    static void play(int seconds) {
        elapse(Duration.ofSeconds(seconds));
    }
}
