/*
 * Supplies a J wrapper around an Executor. The variant, fixed at construction, chooses the
 * qualifier class. e builds a q_2 key from that qualifier and Executor.class, gets the Executor
 * from c.d, and wraps it in J. VARIANT_0 to VARIANT_3 are shared ready-made instances.
 */
package app.executors;

import A0.B_2;

import java.util.concurrent.Executor;

import l3.J;

import q2.b_2;
import q2.c_2;

import r2.d_2;
import r2.q_2;

public final class ExecutorProvider implements d_2 {
    public final int variant;

    // ----------- Static factory instances -----------
    public static final ExecutorProvider VARIANT_0 = new ExecutorProvider(0);
    public static final ExecutorProvider VARIANT_1 = new ExecutorProvider(1);
    public static final ExecutorProvider VARIANT_2 = new ExecutorProvider(2);
    public static final ExecutorProvider VARIANT_3 = new ExecutorProvider(3);
    // ------------------------------------------------

    public ExecutorProvider(int variant) {
        this.variant = variant;
    }

    // Required by d_2; each variant wraps the executor bound to another qualifier
    @Override
    public Object e(B_2 c) {
        switch (variant) {
            case 0:
                return new J((Executor) c.d(new q_2(q2.a_2.class, Executor.class)));
            case 1:
                return new J((Executor) c.d(new q_2(c_2.class, Executor.class)));
            case 2:
                return new J((Executor) c.d(new q_2(b_2.class, Executor.class)));
            // Every variant other than 0, 1 or 2 falls through to the q2.d_2 qualifier, negatives
            // included. So VARIANT_3 and new ExecutorProvider(7) behave alike.
            default:
                return new J((Executor) c.d(new q_2(q2.d_2.class, Executor.class)));
        }
    }
}
