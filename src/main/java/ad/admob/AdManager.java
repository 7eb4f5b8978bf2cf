/*
 * Holds a lazily created shared instance whose init passes an ad unit id and this object's
 * listener to FullAdManager and starts its loading; a false enabled flag turns init into a no-op.
 */
package ad.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdView;

import java.util.HashMap;

public class AdManager {
        public boolean enabled = true;

        public HashMap<String, AdView> adViews = new HashMap<>();
        public static AdManager instance;
        public static AdManager getInstance(){
                if(instance == null){
                        instance = new AdManager();
                }

                return instance;
        }

        public AdCallback listener;
        public interface AdCallback{
                void onAdLoaded();
                void onAdOpened();
                void onAdClosed();
                void onAdFinished();
        }


        public AdManager(){
                adViews = new HashMap<>();
        }

        /**
         * Set listener before calling init: its current value is copied into FullAdManager, so a
         * later assignment here does not reach it.
         */
        public void init(Activity activity, String adUnitId){
                if(!enabled){
                        return;
                }

                FullAdManager manager = FullAdManager.getInstance();

                if(manager.debug){
                        manager.log_v("INIT Ad > " + adUnitId);
                }
                // The id and listener are stored on FullAdManager before startLoad2 is called, so
                // both are in place when it runs.
                manager.adUnitId = adUnitId;

                FullAdManager.getInstance().listener = this.listener;
                FullAdManager.getInstance().startLoad2(activity);

        }


        public boolean started = false;

}
