package com.fenrivex.flytravel;

import com.fenrivex.flytravel.ui.activity.GuideActivity;
import com.fenrivex.flytravel.ui.activity.HomeActivity;
import com.fenrivex.flytravel.ui.activity.StartActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends FlyTestBase {
    @Test
    public void firstRunGoesThroughGuideToHomeAndSecondRunStraightHome() {
        StartActivity start = launch(StartActivity.class);
        idleFor(1000);
        GuideActivity guide = next(start, GuideActivity.class);
        assertTrue(start.isFinishing());
        guide.toHome();
        HomeActivity home = next(guide, HomeActivity.class);
        assertTrue(guide.isFinishing());

        StartActivity again = launch(StartActivity.class);
        idleFor(1000);
        next(again, HomeActivity.class);
    }
}
