/*
 * Records the start of a timed period in epoch milliseconds through a lazily created shared
 * instance; reset, also run by the constructor, sets startTime back to 0. timeoutMillis defaults
 * to 30 000 ms and is only logged here.
 */
package ad.timer;

import util.Logger2;

import java.util.Date;

public class AdTimer {

        public int timeoutMillis = 30 * 1000;
        public long startTime = 0;

        public AdTimer(){
                reset();
        }

        public static AdTimer instance;
        public static AdTimer getInstance(){
                if(instance == null){
                        instance = new AdTimer();
                }

                return instance;
        }

        public void reset(){
                Logger2.log("FbAdTimer1", "resetTime");
                startTime = 0;
        }

        public void start(){
                startTime = new Date().getTime();
                Logger2.log("FbAdTimer1", new StringBuilder("Between Time set..: ").append(timeoutMillis).toString());
                Logger2.log("FbAdTimer1", "Start Time..: " +startTime);
        }

}
