/*
 * Static helpers for the ad code, which share no state. They cover regex lookup of an effective ad
 * unit id in a JSON mapping, locale-independent number formatting, tracing guards, precondition
 * checks that throw with formatted messages, and decoders that turn multi-byte UTF-8 sequences
 * into chars. The index checks build their messages through outOfBoundsMessage. The decoders
 * reject malformed input by throwing zzggm and use isNotTrailingByte to test continuation bytes.
 */
package app.ads2;

import android.os.Trace;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzggm;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.wiring.AdsRuntime;
import ads.wiring.ErrorReporter;
import ads.wiring.LenientFormatter;
import ads.wiring.Platform;

public class AdUtils
{

	/**
	 * Walks the configs under adUnitKey in order and returns the effective_ad_unit_id of the first
	 * one whose including patterns match adUnit and whose excluding patterns do not. It returns an
	 * empty string for a null mapping, a missing key or no match, and a config without including
	 * never matches. Example: including ["banner_"] and excluding ["banner_test"] give a hit for
	 * "banner_home" but not for "banner_test1".
	 */
	public static String findEffectiveAdUnitId(JSONObject adUnitMapping, String adUnit, String adUnitKey) {
		if (adUnitMapping == null) {
			return "";
		}
		JSONArray configs = adUnitMapping.optJSONArray(adUnitKey);
		if (configs != null) {
			for (int i = 0; i < configs.length(); ++i) {
				JSONObject info = configs.optJSONObject(i);
				if (info != null) {
					JSONArray including = info.optJSONArray("including");
					JSONArray excluding = info.optJSONArray("excluding");
					boolean matched = hasMatchingRegex(including, adUnit) &&
                            !hasMatchingRegex(excluding, adUnit);
					if (matched) {
						return info.optString("effective_ad_unit_id", "");
					}
				}
			}
		}
		return "";
	}
	/**
	 * lookingAt anchors at the start but not the end, so a pattern only has to match a prefix of
	 * value. A pattern that fails to compile is reported and skipped, and the loop goes on to the
	 * next one; null configs or a null value give false.
	 */
	public static boolean hasMatchingRegex(JSONArray configs, String value) {
		if (configs != null && value != null) {
			for (int i = 0; i < configs.length(); i++) {
				String pattern = configs.optString(i);
				try {
					if (Pattern.compile(pattern).matcher(value).lookingAt()) {
						return true;
					}
				} catch (PatternSyntaxException e) {
					AdsRuntime state = zzt.zzg();
					ErrorReporter.from(state.context, state.versionInfo).report(e, "RtbAdapterMap.hasAtleastOneRegexMatch");
				}
			}
		}
		return false;
	}

	/**
	 * US symbols keep the output independent of the device locale. Up to twelve fraction digits
	 * are kept and trailing zeros are dropped, so 1234567.5 gives "1,234,567.5" and 2.0 gives "2".
	 */
	public static final String formatDouble(double d) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);  // Use the appropriate locale
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(',');

        DecimalFormat formatter = new DecimalFormat("#,##0.###", symbols);
        formatter.setMaximumFractionDigits(12);  // Set maximum fraction digits to display all precision
        formatter.setDecimalFormatSymbols(symbols);
        formatter.setGroupingUsed(true);  // Enable grouping for thousands separators

        return formatter.format(d);
    }
	/**
	 * Trace sections exist only from API 18, so older platforms skip tracing. Each beginTrace must
	 * be matched by an endTrace on the same thread.
	 */
	public static void beginTrace(String name) {
		if (Platform.SDK_INT >= 18) {
			Trace.beginSection(name);
		}
	}

	public static void endTrace() {
		if (Platform.SDK_INT >= 18) {
			Trace.endSection();
		}
	}

	/**
	 * errorMessage is cast to String, so callers must pass a String or null here, as with
	 * checkState and checkArgument.
	 */
	public static <T> T checkNotNull(T reference, Object errorMessage) {
		Objects.requireNonNull(reference, (String) errorMessage);
		return reference;
	}

	/**
	 * The message is formatted only when the check fails, so a passing check builds no string.
	 */
	public static <T> T checkNotNullWithMessage(
			T reference,
			String errorMessageTemplate,
			Object errorMessageArg) {
		if (reference == null) {
			throw new NullPointerException(LenientFormatter.format(errorMessageTemplate, errorMessageArg));
		}
		return reference;
	}

	public static void checkState(boolean expression, Object errorMessage) {
		if (!expression) {
			throw new IllegalStateException((String) errorMessage);
		}
	}

	public static void checkArgument(boolean expression, Object errorMessage) {
		if (!expression) {
			throw new IllegalArgumentException((String) errorMessage);
		}
	}

	public static <T> void requireSet(T object, Class<T> type) {
		if (object == null) {
			throw new IllegalStateException(type.getCanonicalName() + " must be set");
		}
	}
	/**
	 * Joins the low five bits of the lead byte with the low six bits of the continuation byte; for
	 * example, 0xC3 0xA9 gives 0xE9. Lead bytes below 0xC2 are rejected because they would encode
	 * a value that fits in one byte. The comparisons work because both sides are signed, negative
	 * bytes.
	 */
	public static void decodeTwoByteUtf8(byte byte0, byte byte1, char[] resultChars, int resultPos)
			throws zzggm {
		if (byte0 < (byte) 0xC2 || isNotTrailingByte(byte1)) {
			throw zzggm.g();
		}
		resultChars[resultPos] = (char) (((byte0 & 0x1F) << 6) | (byte1 & 0x3F));
	}

	public static void decodeThreeByteUtf8(
			byte byte0, byte byte1, byte byte2, char[] resultChars, int resultPos) throws zzggm {
		// An 0xE0 lead needs a second byte of at least 0xA0, or the value would fit in fewer
		// bytes.
		boolean invalid =
				isNotTrailingByte(byte1)
						|| (byte0 == (byte) 0xE0 && byte1 < (byte) 0xA0)
						// Check for illegal surrogate codepoints
						|| (byte0 == (byte) 0xED && byte1 >= (byte) 0xA0)
						|| isNotTrailingByte(byte2);
		if (invalid) {
			throw zzggm.g();
		}
		resultChars[resultPos] =
				(char) (((byte0 & 0x0F) << 12) | ((byte1 & 0x3F) << 6) | (byte2 & 0x3F));
	}

	public static void decodeFourByteUtf8(
			byte byte0, byte byte1, byte byte2, byte byte3, char[] resultChars, int resultPos)
			throws zzggm {
		// The middle term folds the lead byte's low bits and the second byte into one value whose
		// top two bits must be zero. That rules out pairs that would decode below U+10000 or above
		// U+10FFFF.
		boolean invalid =
				isNotTrailingByte(byte1)
						|| ((byte0 << 28) + (byte1 + (byte) 0x70)) >> 30 != 0
						|| isNotTrailingByte(byte2)
						|| isNotTrailingByte(byte3);
		if (invalid) {
			throw zzggm.g();
		}
		// The 21-bit code point is split into a surrogate pair that fills two slots, so
		// resultChars needs room at resultPos + 1. Example: U+1F600 gives a high unit of 0x7D +
		// 0xD7C0 = 0xD83D and a low unit of 0x200 + 0xDC00 = 0xDE00.
		int codepoint =
				((byte0 & 0x07) << 18)
						| ((byte1 & 0x3F) << 12)
						| ((byte2 & 0x3F) << 6)
						| (byte3 & 0x3F);
		// High surrogate offset already accounts for the 0x10000 supplementary base
		resultChars[resultPos] = (char) ((codepoint >>> 10)
				+ (Character.MIN_HIGH_SURROGATE - (Character.MIN_SUPPLEMENTARY_CODE_POINT >>> 10)));
		resultChars[resultPos + 1] = (char) ((codepoint & 0x3FF) + Character.MIN_LOW_SURROGATE);
	}

	/**
	 * Accepts 0 <= start <= end <= size. The message names the start index first if it is out of
	 * range, then the end index, and only otherwise their order. For example, start 2, end 1, size
	 * 5 gives "end index (1) must not be less than start index (2)".
	 */
	public static void checkFromToIndex(int start, int end, int size) {
		if ((start < 0) || (end < start) || (end > size)) {
			throw new IndexOutOfBoundsException(
					(start < 0 || start > size)
							? outOfBoundsMessage(start, size, "start index")
							: (end < 0 || end > size)
							? outOfBoundsMessage(end, size, "end index")
							: LenientFormatter.format("end index (%s) must not be less than start index (%s)", end, start));
		}
	}
	/**
	 * Codes 1 to 8 map to their names; any other code, including 0 and negatives, gives
	 * WRONG_EXP_SETUP.
	 */
	public static String errorName(int error) {
		switch (error) {
			case 1:
				return "PLATFORM_VERSION_TOO_LOW";
			case 2:
				return "CONTEXT_NOT_AN_ACTIVITY";
			case 3:
				return "CONTEXT_NULL";
			case 4:
				return "CCT_NOT_SUPPORTED";
			case 5:
				return "CCT_READY_TO_OPEN";
			case 6:
				return "ACTIVITY_NOT_FOUND";
			case 7:
				return "EMPTY_URL";
			case 8:
				return "UNKNOWN";
			default:
				return "WRONG_EXP_SETUP";
		}
	}
	/**
	 * Position check: index may equal size, so size 3 accepts 0 to 3.
	 */
	public static int checkIndex(int index, int size, String desc) {
		if (index < 0 || index > size) {
			throw new IndexOutOfBoundsException(outOfBoundsMessage(index, size, "index"));
		}
		return index;
	}
	/**
	 * Element check: index must be below size, so size 3 accepts 0 to 2. A non-negative index
	 * paired with a negative size raises IllegalArgumentException instead.
	 */
	public static int checkElementIndex(int index, int size, String desc) {
		if (index >= 0 && index < size) {
			return index;
		}
		String message;
		if (index >= 0) {
			if (size < 0) {
				throw new IllegalArgumentException("negative size: " + size);
			}
			message = LenientFormatter.format("%s (%s) must be less than size (%s)", "index", index, size);
		} else {
			message = LenientFormatter.format("%s (%s) must not be negative", "index", index);
		}
		throw new IndexOutOfBoundsException(message);
	}


	/**
	 * Meant only for an index already known to be out of range, because any non-negative index
	 * with a non-negative size is reported as greater than size.
	 */
	public static String outOfBoundsMessage(int index, int size, String desc) {
		if (index < 0) {
			return LenientFormatter.format("%s (%s) must not be negative", desc, index);
		} else if (size < 0) {
			throw new IllegalArgumentException("negative size: " + size);
		} else { // index > size
			return LenientFormatter.format("%s (%s) must not be greater than size (%s)", desc, index, size);
		}
	}

	/**
	 * ASCII bytes 0x00 to 0x7F are the only non-negative signed bytes.
	 */
	public static boolean isOneByte(byte abyte) {
		return abyte >= 0;
	}

	/**
	 * Continuation bytes 0x80 to 0xBF are -128 to -65 as signed bytes, so anything above (byte)
	 * 0xBF, including every ASCII byte, is not a continuation byte.
	 */
	public static boolean isNotTrailingByte(byte abyte) {
		return abyte > (byte) 0xBF;
	}
}
