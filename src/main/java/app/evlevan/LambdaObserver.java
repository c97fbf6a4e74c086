/*
 * Wraps a Function1 so it can observe LiveData. Every value goes to the function, and equals and
 * hashCode depend only on that function. kind is stored, but each switch in all four methods runs
 * the same code in every branch. As a result, two instances with different kinds but the same
 * function are equal and have the same hash.
 */
package app.evlevan;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

// Observer that forwards each value to a function; equality follows the wrapped function.
public final class LambdaObserver implements Observer {
    /**
     * Has no effect on behaviour, since every branch of every switch does the same thing.
     */
    public final int kind;
    /**
     * Must be non-null, because onChanged and hashCode call it directly.
     */
    public final Function1 function;

    public LambdaObserver(Function1 callback, int kind) {
        this.kind = kind;
        this.function = callback;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int kind = this.kind;
        Function1 callback = this.function;
        switch (kind) {
            case 0:
                // The value is passed on as it is, including null.
                callback.invoke(value);
                return;
            case 1:
                callback.invoke(value);
                return;
            case 2:
                callback.invoke(value);
                return;
            case 3:
                callback.invoke(value);
                return;
            default:
                callback.invoke(value);
                return;
        }
    }

    /**
     * equals reads the other instance's function through this accessor.
     */
    public final Function1 getFunction() {
        switch (this.kind) {
            case 0:
                return this.function;
            case 1:
                return this.function;
            case 2:
                return this.function;
            case 3:
                return this.function;
            default:
                return this.function;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        int kind = this.kind;
        Function1 callback = this.function;
        switch (kind) {
            case 0:
                // Any LambdaObserver is also an Observer, so the LambdaObserver check decides. Any
                // other type, or null, gives false.
                if (!(obj instanceof Observer) || !(obj instanceof LambdaObserver)) {
                    equal = false;
                    break;
                } else {
                    // areEqual accepts nulls and otherwise uses the function's own equals, so two
                    // observers are equal exactly when their functions are. How two lambda objects
                    // compare depends on their class's equals.
                    equal = Intrinsics.areEqual(callback, ((LambdaObserver) obj).getFunction());
                    break;
                }
            case 1:
                if (!(obj instanceof Observer) || !(obj instanceof LambdaObserver)) {
                    equal = false;
                    break;
                } else {
                    equal = Intrinsics.areEqual(callback, ((LambdaObserver) obj).getFunction());
                    break;
                }
            case 2:
                if (!(obj instanceof Observer) || !(obj instanceof LambdaObserver)) {
                    equal = false;
                    break;
                } else {
                    equal = Intrinsics.areEqual(callback, ((LambdaObserver) obj).getFunction());
                    break;
                }
            case 3:
                if (!(obj instanceof Observer) || !(obj instanceof LambdaObserver)) {
                    equal = false;
                    break;
                } else {
                    equal = Intrinsics.areEqual(callback, ((LambdaObserver) obj).getFunction());
                    break;
                }
            default:
                if (!(obj instanceof Observer) || !(obj instanceof LambdaObserver)) {
                    equal = false;
                    break;
                } else {
                    equal = Intrinsics.areEqual(callback, ((LambdaObserver) obj).getFunction());
                    break;
                }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int kind = this.kind;
        Function1 callback = this.function;
        switch (kind) {
            case 0:
                // Agrees with equals, which compares only the functions, so equal observers always
                // hash alike.
                return callback.hashCode();
            case 1:
                return callback.hashCode();
            case 2:
                return callback.hashCode();
            case 3:
                return callback.hashCode();
            default:
                return callback.hashCode();
        }
    }
}
