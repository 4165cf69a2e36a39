/*
 * Runs the launch from AppTestBase and prints the launched activity, the engine's page, the number
 * of registered messages and the init switches, so a launch can be watched without assertions.
 */
package com.velraria.fusion;

import com.velraria.mid_common.config.Jao88Config;

import org.junit.Test;

/**
 * The start, not a test: launches the app from its launcher activity with the stand-ins (run it
 * as the README says) and prints what it did.
 */
public class Start extends AppTestBase {
    @Test
    public void start() {
        System.out.println("== launched: " + activity.getClass().getName());
        System.out.println("== engine started at " + engine.gameUrl + " with " + engine.interfaces.size() + " messages registered");
        System.out.println("== platform switches: is_login=" + Jao88Config.is_login + " is_pay=" + Jao88Config.is_pay);
    }
}
