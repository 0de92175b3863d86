/*
 * Adapts a dispatcher to a no-argument Kotlin function, so code that holds only a Function0 can
 * make that dispatcher recompute its enabled flag.
 */
package app.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to {@link OnBackPressedDispatcher#updateEnabledCallbacks()}.
 */
public final class DispatcherFunctionReference extends FunctionReferenceImpl implements Function0 {
    public final int kind;

    public DispatcherFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        ((OnBackPressedDispatcher) this.receiver).updateEnabledCallbacks();
        return Unit.INSTANCE;
    }
}
