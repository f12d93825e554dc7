package com.zalralor.app_1556.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.zalralor.app_1556.onboarding.OnBoarding;
import com.zalralor.app_1556.topusers.TopUsers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    
    private StubServer server;
    
    @Before
    public void startServer() throws Exception {
        server = new StubServer(8765, "stubs/users.csv");
    }
    
    @After
    public void stopServer() {
        server.stop();
    }
    
    private static String nextStarted(Main main) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }
    
    @Test
    public void firstStartOnboardsThenLaterStartsGoStraightToTopUsers() throws Exception {
        Main first = Robolectric.buildActivity(Main.class).setup().get();
        Intent onboarding = shadowOf(first).getNextStartedActivity();
        assertEquals(OnBoarding.class.getName(), onboarding.getComponent().getClassName());
        
        OnBoarding screen = Robolectric.buildActivity(OnBoarding.class, onboarding).setup().get();
        ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals(TopUsers.class.getName(), nextStarted(first));
        assertTrue(first.isFinishing());
        
        Main second = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals(TopUsers.class.getName(), nextStarted(second));
        
        for (int i = 0; i < 100 && server.recordLogins.get() < 2; i++) {
            Thread.sleep(50);
        }
        assertEquals(2, server.recordLogins.get());
    }
}
