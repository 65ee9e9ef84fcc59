package com.dorrotor.jppt.ship;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

import com.dorrotor.jppt.ship.ui.activity.ShipSplashActivity;

public class StartTest extends AppTestBase {
    @Test
    public void splashOpensPrivacyPolicyFirst() {
        ShipSplashActivity splash = open(ShipSplashActivity.class);
        Intent next = nextScreen(splash);
        assertEquals("com.dorrotor.hlbaselibrary.ui.activity.PrivacyPolicyActivity", next.getComponent().getClassName());
    }
}
