package ads.wiring;

import android.media.MediaCodecInfo;

/**
 * A list of the device's media codecs (CodecListAdapter reads the platform's).
 */
public interface CodecSource {
    boolean isAvc(String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities);

    int getCodecCount();

    MediaCodecInfo getCodecInfoAt(int index);

    boolean isSecureOnly();
}
