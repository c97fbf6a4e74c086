/*
 * A listener whose reaction to a held transition depends on type. Type 0 removes each finished
 * child from a TransitionSet and, once no animators remain, fires the set's START and then END.
 * Type 1 starts the set's children on the first child start. It then counts children down as they
 * finish and ends the set at zero. Type 2 runs the held transition's animators when the observed
 * transition finishes. Types 1 and 2 unregister themselves after their finish callback.
 */
package app.transition;

public final class TransitionListenerAdapter extends TransitionListener {
    // Selects which callbacks act on the held transition.
    public final int type;
    /**
     * Cast to TransitionSet for types 0 and 1; type 2 only calls runAnimators on it.
     */
    public Transition transitionSet;

    /**
     * It leaves transitionSet null, so the field must be assigned before any type 1 callback
     * fires.
     */
    public TransitionListenerAdapter() {
        super();
        this.type = 1;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        switch (this.type) {
            case 0:
                TransitionSet transitionSet = (TransitionSet) this.transitionSet;
                transitionSet.transitions.remove(transition);
                if (!transitionSet.hasAnimators()) {
                    transitionSet.notifyListeners(transitionSet, TransitionEvent.START, false);
                    // startNotified is set between the two notifications, so the set counts as
                    // started before END is sent.
                    transitionSet.startNotified = true;
                    transitionSet.notifyListeners(transitionSet, TransitionEvent.END, false);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onTransitionStart(Transition transition) {
        switch (this.type) {
            case 1:
                TransitionSet transitionSet = (TransitionSet) this.transitionSet;
                // The started flag makes startTransitions run once per run, even when several
                // children report a start.
                if (!transitionSet.started) {
                    transitionSet.startTransitions();
                    transitionSet.started = true;
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onTransitionFinished(Transition transition) {
        switch (this.type) {
            case 1:
                TransitionSet transitionSet = (TransitionSet) this.transitionSet;
                // For example, a set with runningCount 3 reaches 0 on the third finish. It then
                // clears started, so a later run can start again, and calls finishTransitions.
                int i = transitionSet.runningCount - 1;
                transitionSet.runningCount = i;
                if (i == 0) {
                    transitionSet.started = false;
                    transitionSet.finishTransitions();
                }
                // Removing itself stops this listener from counting the same child twice if the
                // transition is reused.
                transition.removeListener(this);
                return;
            case 2:
                this.transitionSet.runAnimators();
                transition.removeListener(this);
                return;
            default:
                return;
        }
    }

    public TransitionListenerAdapter(Transition transition, int i) {
        super();
        this.type = i;
        this.transitionSet = transition;
    }
}
