/*
 * Serves two roles, picked by constructor. As a main-thread callback for the splash screen,
 * onComplete moves navigation on. As a factory, create turns every track of a TrackSet into a
 * TrackChooser.TrackCandidate. Types 0 and 1 both log and call navigateWithDelay(flag, false),
 * type 2 calls navigateToMain with the flag inverted, and type 3 holds TrackChooser.Parameters for
 * create. Target is cast per role, so each method expects the constructor that matches it.
 */
package app.ui.listeners;

import com.melbeto.media.vault.ui.activities.SplashActivity;
import com.google.common.collect.CollectPreconditions;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;

import selection.TrackChooser;
import source.TrackSet;
import util.Logger2;
import utils.MainThreadHandler;

import java.util.Arrays;
import java.util.List;

public final class SplashTaskCallback implements MainThreadHandler.Callback, TrackChooser.Candidate.Factory {

    public final int type;
    /**
     * Holds either a SplashActivity or a TrackChooser.Parameters, depending on the constructor.
     */
    public final Object target;
    public final boolean flag;

    @Override
    public void onComplete() {
        switch (type) {
            case 0: {
                SplashActivity splashActivity = (SplashActivity) this.target;
                boolean flag = this.flag;
                Logger2.log("SplashActivity", "GOTO DIRECTLY");
                splashActivity.navigateWithDelay(flag, false);
                return;
            }
            case 1: {
                SplashActivity splashActivity2 = (SplashActivity) this.target;
                boolean flag = this.flag;
                Logger2.log("SplashActivity", "GOTO DIRECTLY");
                splashActivity2.navigateWithDelay(flag, false);
                return;
            }
            default:
                boolean flag = this.flag;
                SplashActivity splashActivity3 = (SplashActivity) this.target;
                // navigateToMain receives the negation of the stored flag.
                splashActivity3.navigateToMain(!flag);
                return;
        }
    }

    // builds one candidate for every track of the set
    @Override
    public List create(int index, TrackSet trackSet, int[] trackValues) {
        // Requires the constructor that stores TrackChooser.Parameters, since target is cast to
        // that type here.
        TrackChooser.Parameters parameters = (TrackChooser.Parameters) this.target;
        boolean flag = this.flag;
        // Starts with capacity 4 and grows through expandedCapacity only when more slots are
        // needed; an empty set yields an empty list.
        CollectPreconditions.checkNonnegative(4, "initialCapacity");
        Object[] objArr = new Object[4];
        int trackIndex = 0;
        int size = 0;
        while (trackIndex < trackSet.length) {
            // Each candidate gets the group index, the set, its own position, the shared
            // parameters, the matching trackValues entry and the flag; trackValues needs at least
            // trackSet.length entries.
            TrackChooser.TrackCandidate candidate = new TrackChooser.TrackCandidate(index, trackSet, trackIndex, parameters, trackValues[trackIndex], flag);
            int newSize = size + 1;
            if (objArr.length < newSize) {
                objArr = Arrays.copyOf(objArr, ImmutableCollection.Builder.expandedCapacity(objArr.length, newSize));
            }
            objArr[size] = candidate;
            trackIndex++;
            size = newSize;
        }
        // Only the first size slots become list elements, so unused array capacity is not exposed.
        return ImmutableList.asImmutableList(objArr, size);
    }

    /**
     * The int argument becomes the type, and types 0 and 1 behave identically in onComplete.
     */
    public SplashTaskCallback(SplashActivity splashActivity, boolean flag, int i) {
        this.type = i;
        this.target = splashActivity;
        this.flag = flag;
    }

    public SplashTaskCallback(TrackChooser.Parameters parameters, boolean flag) {
        this.type = 3;
        this.target = parameters;
        this.flag = flag;
    }

    /**
     * Putting the flag first is what tells this type 2 constructor apart from the type 0/1
     * constructor.
     */
    public SplashTaskCallback(boolean flag, SplashActivity splashActivity) {
        this.type = 2;
        this.flag = flag;
        this.target = splashActivity;
    }
}
