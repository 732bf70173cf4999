/*
 * Unit tests of MyTimer and the time sections: overlapping timers combine to their union in either
 * order, and a time moved past midnight reads as morning.
 */
package com.norlebex.beans;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The rules timers and schedule points rest on. */
public class TimerRulesTest {

    @Test
    public void overlappingTimersCombineToTheirUnionInEitherOrder() {
        MyTimer early = new MyTimer(new onTimeSection("08:00", true), new OffTimeSection("10:00", true));
        MyTimer late = new MyTimer(new onTimeSection("09:00", true), new OffTimeSection("11:00", true));
        // Both orders must give 08:00 to 11:00 from 08:00–10:00 and 09:00–11:00.
        for (MyTimer combined : new MyTimer[]{early.CombineWith(late), late.CombineWith(early)}) {
            assertEquals("08:00", combined.getOnTime().getTime());
            assertEquals("11:00", combined.getOffTime().getTime());
        }
    }

    @Test
    public void aTimeShiftedToMidnightIsAM() {
        // Per the name, argument 2 moves 22:00 to midnight, which is AM.
        assertEquals("AM", new onTimeSection("22:00", true).getAmOrPM(2));
    }
}
