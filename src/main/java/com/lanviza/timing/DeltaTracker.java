package com.lanviza.timing;

public class DeltaTracker {

    private long lastDelta = 0;
    private int repeatCount = 0;

    public void reset() {
        lastDelta = 0;
        repeatCount = 0;
    }

    // system realtime clocks do not have full resolution - if the same delta comes again,
    // we'll add the repeat count to the delta so successive values stay distinct.
    public double measure(long now, long base) {
        // Scales the difference by 1000 so the repeat bump adds a unit finer than the caller's
        // clock step; e.g. 5 becomes 5000 and a repeat gives 5001.
        long nano = (now - base) * 1000L;
        if (lastDelta == nano) {
            nano += ++repeatCount;
        } else {
            repeatCount = 0;
            lastDelta = nano;
        }
        // Divides by a million, so 5001 returns 0.005001.
        return (double) nano / 1000000.0d;
    }
}
