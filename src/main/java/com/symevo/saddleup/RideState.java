package com.symevo.saddleup;

/**
 * Mutable ride state for one mount, read and changed by RideSupport.
 */
public final class RideState {
    /** Charged jump power (0..1) waiting to be applied on the ground. */
    public float jumpPending;
    /** Whether a leap is in progress; cleared on landing. */
    public boolean jumping;
    /** Ticks until the next dash is allowed. */
    public int dashCooldown;
}
