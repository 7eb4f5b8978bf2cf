package parser;

import com.bazooka.networklibs.core.model.Advertisement;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Reads the ad settings ("navigate ad") JSON kept in remote config and in the CACHE_NAVIGATE_APP
 * preference.
 */
public final class AdvertisementParser {

    private AdvertisementParser() {
    }

    /**
     * Returns null for an empty text or one that is not an Advertisement JSON object.
     */
    public static Advertisement parse(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(json, Advertisement.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
