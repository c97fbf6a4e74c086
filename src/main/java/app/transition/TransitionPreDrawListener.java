/*
 * Completes a transition begun by TransitionManager once the scene root is about to draw. On
 * pre-draw it unregisters itself, claims the root from the pending list and records the transition
 * as running for that root. It then captures end values, resumes transitions paused at begin and
 * pairs start and end values view by view in the transition's match order. Next it stops
 * conflicting animators in the same window, then creates and runs animators. If the root detaches
 * first, it unregisters, drops the pending entry, resumes the paused transitions and ends the
 * transition instead.
 */
package app.transition;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import java.util.ArrayList;
import java.util.Iterator;

public final class TransitionPreDrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    /**
     * Set by beginDelayedTransition before this listener is registered; both fields are read
     * unchecked.
     */
    public Transition transition;
    public ViewGroup sceneRoot;

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        ArrayList arrayList;
        ViewGroup viewGroup = this.sceneRoot;
        // Unregistering first makes this run for a single frame only.
        viewGroup.getViewTreeObserver().removeOnPreDrawListener(this);
        viewGroup.removeOnAttachStateChangeListener(this);
        ArrayList<ViewGroup> arrayList2 = TransitionManager.pendingSceneRoots;
        ViewGroup viewGroup2 = this.sceneRoot;
        // If the root is no longer pending, for example after a detach already handled it, the
        // frame draws without starting anything; returning true lets drawing proceed.
        if (!arrayList2.remove(viewGroup2)) {
            return true;
        }
        final collection.ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions = TransitionManager.getRunningTransitions();
        ArrayList<Transition> arrayList3 = runningTransitions.getOrDefault(viewGroup2, null);
        // For the first transition on this root a new list is stored, and there is nothing to
        // resume.
        if (arrayList3 == null) {
            arrayList3 = new ArrayList<>();
            runningTransitions.put(viewGroup2, arrayList3);
            arrayList = null;
        } else {
            if (arrayList3.size() > 0) {
                // The earlier transitions are copied before the new one is added, so only those
                // paused at begin are resumed below.
                arrayList = new ArrayList(arrayList3);
            } else {
                arrayList = null;
            }
        }
        Transition transition = this.transition;
        arrayList3.add(transition);
        transition.addListener(new RunningTransitionListener(this, runningTransitions));
        // false captures end values, taken now that the new layout is in place.
        transition.captureValues(viewGroup2, false);
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((Transition) it.next()).resume(viewGroup2);
            }
        }
        // The two lists are filled in step: the start entry and end entry at the same index
        // describe one view, and either side may be null.
        transition.startValuesList = new ArrayList<>();
        transition.endValuesList = new ArrayList<>();
        TransitionValuesMaps transitionValuesMaps = transition.startValues;
        TransitionValuesMaps transitionValuesMaps2 = transition.endValues;
        // Working copies let matched views be removed without touching the transition's own maps;
        // whatever is left after all passes is unmatched.
        collection.ArrayMap arrayMap = new collection.ArrayMap((collection.ArrayMap) transitionValuesMaps.viewValues);
        collection.ArrayMap arrayMap2 = new collection.ArrayMap((collection.ArrayMap) transitionValuesMaps2.viewValues);
        int i = 0;
        // Pair start and end values of views following the transition's match order.
        while (true) {
            // Each code picks a pass. 1 matches the same View object in both maps, 2 matches by
            // viewIdValues key, 3 by idValues int key and 4 by itemIdValues long key. A view
            // matched in an earlier pass is removed, so later passes skip it.
            int[] iArr = transition.matchOrder;
            if (i < iArr.length) {
                int i2 = iArr[i];
                if (i2 != 1) {
                    if (i2 != 2) {
                        if (i2 != 3) {
                            if (i2 == 4) {
                                collection.LongSparseArray longSparseArray = (collection.LongSparseArray) transitionValuesMaps.itemIdValues;
                                int size = longSparseArray.size();
                                for (int i3 = 0; i3 < size; i3++) {
                                    View view = (View) longSparseArray.valueAt(i3);
                                    if (view != null && transition.isValidTarget(view)) {
                                        // mKeys is read directly, so pending compaction is done
                                        // first to keep index i3 aligned with the entry valueAt
                                        // returned.
                                        if (longSparseArray.mGarbage) {
                                            longSparseArray.gc();
                                        }
                                        long j = longSparseArray.mKeys[i3];
                                        View view2 = (View) ((collection.LongSparseArray) transitionValuesMaps2.itemIdValues).get(j, null);
                                        if (view2 != null && transition.isValidTarget(view2)) {
                                            TransitionValues transitionValues = (TransitionValues) arrayMap.getOrDefault(view, null);
                                            TransitionValues transitionValues2 = (TransitionValues) arrayMap2.getOrDefault(view2, null);
                                            if (transitionValues != null && transitionValues2 != null) {
                                                transition.startValuesList.add(transitionValues);
                                                transition.endValuesList.add(transitionValues2);
                                                // Removing both sides stops later passes and the
                                                // leftover step from pairing these views again.
                                                arrayMap.remove(view);
                                                arrayMap2.remove(view2);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            SparseArray sparseArray = (SparseArray) transitionValuesMaps.idValues;
                            SparseArray sparseArray2 = (SparseArray) transitionValuesMaps2.idValues;
                            int size2 = sparseArray.size();
                            for (int i4 = 0; i4 < size2; i4++) {
                                View view3 = (View) sparseArray.valueAt(i4);
                                if (view3 != null && transition.isValidTarget(view3)) {
                                    View view4 = (View) sparseArray2.get(sparseArray.keyAt(i4));
                                    if (view4 != null && transition.isValidTarget(view4)) {
                                        TransitionValues transitionValues3 = (TransitionValues) arrayMap.getOrDefault(view3, null);
                                        TransitionValues transitionValues4 = (TransitionValues) arrayMap2.getOrDefault(view4, null);
                                        if (transitionValues3 != null && transitionValues4 != null) {
                                            transition.startValuesList.add(transitionValues3);
                                            transition.endValuesList.add(transitionValues4);
                                            arrayMap.remove(view3);
                                            arrayMap2.remove(view4);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        collection.ArrayMap arrayMap3 = (collection.ArrayMap) transitionValuesMaps.viewIdValues;
                        collection.ArrayMap arrayMap4 = (collection.ArrayMap) transitionValuesMaps2.viewIdValues;
                        int size3 = arrayMap3.mSize;
                        for (int i5 = 0; i5 < size3; i5++) {
                            View view5 = (View) arrayMap3.valueAt(i5);
                            if (view5 != null && transition.isValidTarget(view5)) {
                                View view6 = (View) arrayMap4.getOrDefault(arrayMap3.keyAt(i5), null);
                                if (view6 != null && transition.isValidTarget(view6)) {
                                    TransitionValues transitionValues5 = (TransitionValues) arrayMap.getOrDefault(view5, null);
                                    TransitionValues transitionValues6 = (TransitionValues) arrayMap2.getOrDefault(view6, null);
                                    if (transitionValues5 != null && transitionValues6 != null) {
                                        transition.startValuesList.add(transitionValues5);
                                        transition.endValuesList.add(transitionValues6);
                                        arrayMap.remove(view5);
                                        arrayMap2.remove(view6);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The loop runs backwards because removeAt shifts later entries down. With
                    // three entries, removing index 2 and then index 1 leaves index 0 valid.
                    for (int size4 = arrayMap.mSize - 1; size4 >= 0; size4--) {
                        View view7 = (View) arrayMap.keyAt(size4);
                        if (view7 != null && transition.isValidTarget(view7)) {
                            TransitionValues transitionValues7 = (TransitionValues) arrayMap2.remove(view7);
                            if (transitionValues7 != null && transition.isValidTarget(transitionValues7.view)) {
                                TransitionValues transitionValues8 = (TransitionValues) arrayMap.removeAt(size4);
                                transition.startValuesList.add(transitionValues8);
                                transition.endValuesList.add(transitionValues7);
                            }
                        }
                    }
                }
                i++;
            } else {
                // Views left only in the start map are paired with a null end, e.g. a view removed
                // from the layout; the next loop pairs views left only in the end map with a null
                // start.
                for (int i6 = 0; i6 < arrayMap.mSize; i6++) {
                    TransitionValues transitionValues9 = (TransitionValues) arrayMap.valueAt(i6);
                    if (transition.isValidTarget(transitionValues9.view)) {
                        transition.startValuesList.add(transitionValues9);
                        transition.endValuesList.add(null);
                    }
                }
                for (int i7 = 0; i7 < arrayMap2.mSize; i7++) {
                    TransitionValues transitionValues10 = (TransitionValues) arrayMap2.valueAt(i7);
                    if (transition.isValidTarget(transitionValues10.view)) {
                        transition.endValuesList.add(transitionValues10);
                        transition.startValuesList.add(null);
                    }
                }
                // Stop running animators in this window whose values now call for a new transition.
                collection.SimpleArrayMap orDefaultRunningAnimators = Transition.getRunningAnimators();
                int size5 = orDefaultRunningAnimators.mSize;
                WindowId windowId = viewGroup2.getWindowId();
                // The loop runs backwards because entries may be removed while iterating.
                for (int i8 = size5 - 1; i8 >= 0; i8--) {
                    Animator animator = (Animator) orDefaultRunningAnimators.keyAt(i8);
                    if (animator != null) {
                        AnimationInfo animationInfo = (AnimationInfo) orDefaultRunningAnimators.getOrDefault(animator, null);
                        if (animationInfo != null) {
                            View view8 = animationInfo.view;
                            // Only animators for a view in this root's window are considered.
                            if (view8 != null && windowId.equals(animationInfo.windowId)) {
                                TransitionValues transitionValues11 = transition.getTransitionValues(view8, true);
                                TransitionValues matchedTransitionValues = transition.getMatchedTransitionValues(view8, true);
                                // If neither lookup found values, it falls back to the
                                // transition's raw end-value map for that view.
                                if (transitionValues11 == null && matchedTransitionValues == null) {
                                    matchedTransitionValues = (TransitionValues) ((collection.ArrayMap) transition.endValues.viewValues).getOrDefault(view8, null);
                                }
                                if (transitionValues11 != null || matchedTransitionValues != null) {
                                    TransitionValues transitionValues13 = animationInfo.values;
                                    Transition transition2 = animationInfo.transition;
                                    // If the old animator's values differ from the new end values
                                    // enough to need a transition, a running or started animator
                                    // is cancelled and one not yet started is simply dropped from
                                    // the map.
                                    if (transition2.isTransitionRequired(transitionValues13, matchedTransitionValues)) {
                                        transition2.getPropagation();
                                        if (animator.isRunning() || animator.isStarted()) {
                                            animator.cancel();
                                        } else {
                                            orDefaultRunningAnimators.remove(animator);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Builds animators from the paired lists, then starts them; return true lets this
                // frame draw.
                transition.createAnimators(viewGroup2, transition.startValues, transition.endValues, transition.startValuesList, transition.endValuesList);
                transition.runAnimators();
                return true;
            }
        }
    }

    /**
     * Nothing to do on attach; only detaching before the pre-draw needs handling.
     */
    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Undoes the registration and pending entry from beginDelayedTransition, so the pre-draw
        // step can no longer run for this request.
        ViewGroup viewGroup = this.sceneRoot;
        viewGroup.getViewTreeObserver().removeOnPreDrawListener(this);
        viewGroup.removeOnAttachStateChangeListener(this);
        ArrayList<ViewGroup> arrayList = TransitionManager.pendingSceneRoots;
        ViewGroup viewGroup2 = this.sceneRoot;
        arrayList.remove(viewGroup2);
        // Transitions paused at begin are resumed, since the new one will not take over.
        ArrayList<Transition> arrayList2 = (ArrayList<Transition>) TransitionManager.getRunningTransitions().getOrDefault(viewGroup2, null);
        if (arrayList2 != null && arrayList2.size() > 0) {
            Iterator<Transition> it = arrayList2.iterator();
            while (it.hasNext()) {
                it.next().resume(viewGroup2);
            }
        }
        this.transition.endTransition(true);
    }
}
