/*
 * Adapts the static platform MediaCodecList calls to CodecSource so codecs can be listed by index,
 * while the AVC check only compares the MIME string and secure-only is fixed false.
 */
package ads.wiring;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public final class CodecListAdapter implements CodecSource {
    @Override
    public final boolean isAvc(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return "video/avc".equals(str);
    }

    @Override
    public final int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public final MediaCodecInfo getCodecInfoAt(int i) {
        return MediaCodecList.getCodecInfoAt(i);
    }

    @Override
    public final boolean isSecureOnly() {
        return false;
    }
}
