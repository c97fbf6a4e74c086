/*
 * Static entry point that schedules a transition for a view group's next frame.
 * beginDelayedTransition clones the given or default transition and pauses transitions already
 * running on that root. It then captures start values and registers a TransitionPreDrawListener,
 * which finishes the work at the next pre-draw or cleans up on detach. pendingSceneRoots keeps at
 * most one pending request per root until that listener removes it. Running transitions per root
 * live in a map that is per-thread and held weakly.
 */
package app.transition;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class TransitionManager {
    public static final TransitionSet defaultTransition;
    public static final ThreadLocal<WeakReference<collection.ArrayMap<ViewGroup, ArrayList<Transition>>>> runningTransitions;
    public static final ArrayList pendingSceneRoots;

    static {
        // The later assignment wins, so playTogether ends up false and the three children run in
        // the order added: Fade(2), ChangeBounds, Fade(1).
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.transitions = new ArrayList();
        transitionSet.playTogether = true;
        transitionSet.started = false;
        transitionSet.nextIndex = 0;
        transitionSet.playTogether = false;
        transitionSet.addTransition(new Fade(2));
        transitionSet.addTransition(new ChangeBounds());
        transitionSet.addTransition(new Fade(1));
        defaultTransition = transitionSet;
        runningTransitions = new ThreadLocal<>();
        pendingSceneRoots = new ArrayList();
    }

    public static void beginDelayedTransition(ViewGroup viewGroup, Transition transition) {
        ArrayList pendingSceneRoots2 = pendingSceneRoots;
        // A second call for a root still waiting for its pre-draw is ignored, so only the first
        // transition requested for that frame runs.
        if (pendingSceneRoots2.contains(viewGroup)) {
            return;
        }
        // A root that is not yet laid out has no start state to capture, so nothing is scheduled.
        boolean isLaidOut = viewGroup.isLaidOut();
        if (isLaidOut) {
            pendingSceneRoots2.add(viewGroup);
            // Cloning keeps the shared defaultTransition, and the caller's transition, free of
            // per-run captured state.
            Transition transition3 = (transition == null ? defaultTransition : transition).clone();
            collection.ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions2 = getRunningTransitions();
            ArrayList<Transition> orDefault = runningTransitions2.getOrDefault(viewGroup, null);
            if (orDefault != null && orDefault.size() > 0) {
                Iterator<Transition> it = orDefault.iterator();
                while (it.hasNext()) {
                    // Paused transitions are resumed by the pre-draw or detach listener once the
                    // new one is set up or dropped.
                    it.next().pause(viewGroup);
                }
            }
            if (transition3 != null) {
                // true captures start values, taken from the layout as it is before the caller
                // changes it.
                transition3.captureValues(viewGroup, true);
            }
            // Whatever object is stored under this tag gets exit handling and is then cleared, so
            // it is not reused for this root.
            scene.SceneTags.exit(viewGroup.getTag(2131362352));
            viewGroup.setTag(2131362352, null);
            TransitionPreDrawListener transitionPreDrawListener = new TransitionPreDrawListener();
            transitionPreDrawListener.transition = transition3;
            transitionPreDrawListener.sceneRoot = viewGroup;
            viewGroup.addOnAttachStateChangeListener(transitionPreDrawListener);
            // The pre-draw hook runs the transition once the new layout is ready; the attach
            // listener tears it down if the root detaches first.
            viewGroup.getViewTreeObserver().addOnPreDrawListener(transitionPreDrawListener);
        }
    }

    // One map of scene roots to their running transitions per thread, held weakly.
    public static collection.ArrayMap getRunningTransitions() {
        collection.ArrayMap arrayMap;
        ThreadLocal threadLocal = runningTransitions;
        WeakReference weakReference = (WeakReference) threadLocal.get();
        // If the weak reference was cleared by garbage collection, an empty map replaces it, and
        // any earlier record of running transitions on this thread is lost.
        if (weakReference != null && (arrayMap = (collection.ArrayMap) weakReference.get()) != null) {
            return arrayMap;
        }
        collection.ArrayMap arrayMap2 = new collection.ArrayMap();
        threadLocal.set(new WeakReference(arrayMap2));
        return arrayMap2;
    }
}
