/*
 * Holds suspension state for ModuleCallbacks.createArtBitmap, namely a result, a label and spare
 * slots; invokeSuspend passes this object back to createArtBitmap.
 */
package app.exitdialog;

import app.async.Completion;
import app.callbacks.ModuleCallbacks;
import app.continuations.ContinuationStep;
import app.refs.ValueHolder;

import java.io.Serializable;

public final class SuspendState extends ContinuationStep {
    public final ModuleCallbacks owner;

    public Object result;
    public int label;
    public Object state0;
    public float radius;
    public Serializable state1;
    public Object state2;
    public ValueHolder state3;
    public Object state4;
    public float sizeDp;
    public Object state5;
    public Object state6;

    public SuspendState(ModuleCallbacks createArtDoodleBitmap, Completion completion) {
        super(completion);
        owner = createArtDoodleBitmap;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and keeps the rest: label 1 becomes
        // 0x80000001. createArtBitmap then receives this object along with null and zero
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return owner.createArtBitmap(null, null, null, 0.0f, this);
    }
}
