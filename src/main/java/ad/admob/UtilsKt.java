package ad.admob;

import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.zzaha;
import com.google.android.gms.internal.ads.zzgex;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import kotlin.Result;

import ads.wiring.cc1;
import ads.wiring.h6_2;
import ads.wiring.il0;

import vb.u_2;

public class UtilsKt {
	
  /**
   * Throws an [IllegalArgumentException] if the given [radix] is not in the valid range to be used
   * as a radix in string-to-number and number-to-string conversions.
   */
  public static final int checkRadix(int radix) {
    // Accepts 2 through 36 inclusive: ten digits plus 26 letters.
    if (!(2 <= radix && radix < 37)) {
      throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new rb.c_2(2, 36));
    }
    return radix;
  }

  /**
   * Compares two characters, optionally ignoring character case.
   *
   * Two characters are considered the same ignoring case if at least one of the following is `true`:
   * - The two characters are the same (as compared by the `==` operator)
   * - Applying [Character.toUpperCase] to each character produces the same result
   * - Applying [Character.toLowerCase] to the upper-cased characters produces the same result
   *
   * @param ignoreCase `true` to ignore character case when comparing characters.
   * @return `true` if the characters are equal, `false` otherwise.
   */
  public static final boolean charsEqual(char ch1, char ch2, boolean ignoreCase) {
    if (ch1 == ch2) return true;
    if (!ignoreCase) {
    	return false;
    }
    char upper1 = Character.toUpperCase(ch1);
    char upper2 = Character.toUpperCase(ch2);
    // Lower-casing the upper-cased forms also matches characters whose upper-case forms differ but
    // share a lower-case form.
    return upper1 == upper2 || Character.toLowerCase(upper1) == Character.toLowerCase(upper2);
  }

  public static final void hide(View theView) {
    theView.setVisibility(View.GONE);
  }
  
  /**
   * Returns `true` if this character is whitespace or a space character.
   */
  public static final boolean isSpace(char c) {
    // isSpaceChar adds no-break spaces such as U+00A0, which isWhitespace rejects.
    return Character.isWhitespace(c) || Character.isSpaceChar(c);
  }

  /**
   * Turns a failed state into a failure result, otherwise returns the state as-is.
   */
  public static final <T> Object unwrapResult(Object nestedResult, hb.c_2<? super T> paramContinuation) {

	  return nestedResult instanceof u_2 
    ? j.v_2.b(((u_2) nestedResult).a) 
    : nestedResult;
}

  /**
   * Sizes the view for the screen, scaling from a layout 1080 pixels wide.
   * A height of 0 makes the view square.
   */
  public static final void setSize(View view, int w, int h) {
	    // get real width
	    final Context context = view.getContext();
	    int realWidth = context.getResources().getDisplayMetrics().widthPixels;

	    // Integer math, truncating: on a 1440-pixel-wide screen w = 540 gives 720, and h = 300
	    // then gives 300 * 720 / 540 = 400. w must be nonzero unless h is 0.
	    int newWidth = realWidth * w / 1080;
	    int newHeight = h == 0 ? newWidth : h * newWidth / w;

	    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
	    layoutParams.width = newWidth;
	    layoutParams.height = newHeight;
	}

  /**
   * Calls [setSize], using a height of 0 when bit 2 of the mask is set.
   */
  public static void setSize$default(View view, int w, int h, int mask) {
      // Bit value 2 of the mask selects the square case, and any given h is then ignored.
      setSize(view, w, (mask & 2) != 0 ? 0 : h);
  }

  /**
   * Reads a 33-bit value from the packet at the given position, or returns
   * -9223372036854775807L when the packet does not carry one.
   */
  public static long readGranulePosition(h6_2 oggBits, int limit, int targetSerialNumber) {

      // Every rejection below returns the same sentinel, Long.MIN_VALUE + 1.
      oggBits.q(limit);

      if (oggBits.l() < 5) {
          return -9223372036854775807L;
      }

      int i = oggBits.K();
      if ((i & 0x800000) != 0) {
          return -9223372036854775807L;
      }

      // The 13 bits above the low byte must equal the requested serial number.
      if (((i >> 8) & 8191) != targetSerialNumber) return -9223372036854775807L;

      if ((i & 32) == 0 || oggBits.A() < 7 || oggBits.l() < 7) {
          return -9223372036854775807L;
      } else if ((oggBits.A() & 16) != 16) {
          return -9223372036854775807L;
      }

      byte[] fixedBytes = new byte[6];
      System.arraycopy(oggBits.b, oggBits.c, fixedBytes, 0, 6);
      // The cursor moves past all six copied bytes even though only 33 bits are used.
      oggBits.c += 6;

      // Four whole bytes give bits 32 to 1 and the top bit of the fifth byte gives bit 0; e.g.
      // bytes 00 00 00 01 80 give 3.
      long granulePosition =
              (fixedBytes[0] & 0xFFL) << 25
                      | (fixedBytes[1] & 0xFFL) << 17
                      | (fixedBytes[2] & 0xFFL) << 9
                      | (fixedBytes[3] & 0xFFL) << 1
                      | (fixedBytes[4] & 0xFFL) >> 7;

      return granulePosition;
  }
  
  public static il0 readCommentHeader(h6_2 packet, boolean isFirstPacket, boolean metadataOnly) throws zzaha {
	  if (isFirstPacket) {
		  checkHeader(3, packet, false);
	  }

	  //Vendor title string
	  final long vendorLength = packet.J();
	  // Compared while still a long, so a length past the remaining bytes fails before the int
	  // cast.
	  if (vendorLength > packet.l()) {
	    throw zzaha.a("vendor string length exceeds packet: " + vendorLength, null);
	  }
	  final int length = (int) vendorLength;
	  String vendorName = packet.e(length, cc1.b);

	  // User comment string count
	  long userCommentListLength = packet.J();
	  // Each comment carries at least a 4-byte length field.
	  if (userCommentListLength < 0 || userCommentListLength > packet.l() / 4) {
	    throw zzaha.a("comment count exceeds packet: " + userCommentListLength, null);
	  }
	  String[] userComments = new String[(int) userCommentListLength];
	  for (int i = 0; i < userCommentListLength; i++) {
	    long commentLength = packet.J();
	    if (commentLength > packet.l()) {
	      throw zzaha.a("comment length exceeds packet: " + commentLength, null);
	    }
	    int userCommentLength = (int) commentLength;
	    userComments[i] = packet.e(userCommentLength, cc1.b);
	  }

	  //Framing bit set?
	  if (metadataOnly && (packet.A() & 0x01) == 0) {
	    throw zzaha.a("framing bit expected to be set", null);
	  }

	  return new il0(vendorName, userComments);
	}
  
  // Checks the header type and the 'vorbis' signature; returns false or throws, depending on quiet.
  public static boolean checkHeader(int headerType, h6_2 buffer, boolean quiet) throws zzaha {
	  
	  // Seven bytes: the type byte plus the six signature bytes.
	  if (buffer.l() < 7) {
		  if (quiet) {
			  return false;
		  } else {
	      int remaining = buffer.l();
	      throw zzaha.a("too short header: " + remaining, null);
	    }
	  }
	  
	  if (buffer.A() != headerType) {
		  if (quiet) {
			  return false;
		  } else {
	      throw zzaha.a("expected header type " + Integer.toHexString(headerType), null);
	    }
	  }
	  
	  // The six codes spell "vorbis"; && stops at the first mismatch, so a failed check consumes
	  // fewer bytes.
	  if (!(buffer.A() == 118 && buffer.A() == 111 &&
            (buffer.A() == 114 && buffer.A() == 98 && 
             buffer.A() == 105 && 
    		 buffer.A() == 115))) {
	    if (quiet) {
    		return false;
    	} else {
	      throw zzaha.a("expected characters 'vorbis'", null);
	    }
	  }
	  
	return true;
	}
  
  /**
   * Counts bits up to the highest set bit; e.g. 5 (binary 101) gives 3. Zero and negative input
   * give 0.
   */
  public static int bitLength(int num) {
      int len = 0;

      for (; num > 0; num >>>= 1) {
          ++len;
      }

      return len;
  }
  
  
  /**
   * E.g. 12 gives 12 / 0.75 + 1 = 17, so 12 entries fit under a 0.75 load factor. From 2^30 on the
   * result is Integer.MAX_VALUE.
   */
  public static int growCapacity(int newSize) {
      if (newSize < 3) {
          return newSize + 1; // assume extra capacity will be needed
      } else if (newSize < (1 << 30)) {
          // assume 0.75 load factor
          return (int) ((float) newSize / 0.75f + 1.0f);
      } else {
          return Integer.MAX_VALUE;
      }
  }
  
  public static int mixHash(int originalHash) {
      // Multiply, rotate left by 15, multiply, using the MurmurHash3 constants; cutting the long
      // products to int keeps the same low 32 bits as int multiplication.
      return (int) (Integer.rotateLeft((int) (originalHash * 0xcc9e2d51L), 15) * 0x1b873593L);
  }

  public static int hashObject(Object object) {
      // A null object hashes as 0, and mixHash(0) is 0.
      return mixHash(object == null ? 0 : object.hashCode());
  }
  
  public static int mixHashCopy(int originalHash) {
      return (int) (Integer.rotateLeft((int) (originalHash * 0xcc9e2d51L), 15) * 0x1b873593L);
  }

  /**
   * Same mixing as hashObject, so both give equal results for the same object.
   */
  public static int mixHashOf(Object object) {
      return mixHashCopy(object == null ? 0 : object.hashCode());
  }
  
  /**
   * Turns a result into a state: a failure becomes a failed state, a success is wrapped
   * together with the cancellation handler when one is given.
   */
  public static final <T> Object toResult(Object result, nb.l_2<? super Throwable, fb.e_2> onCancellation) {
      Throwable e = Result.a(result);

      if (e == null) {
         if (onCancellation != null) {
            // The result is wrapped only when a cancellation handler is given.
            result = new vb.v_2(result, onCancellation);
         }
         return result;
      } else {
         return new u_2(e, false, 2);
      }
		}
  
  public static final void show(View theView) {
    theView.setVisibility(View.VISIBLE);
  }
  
  
  public static String escapeBytes(zzgex input) {
    StringBuilder builder = new StringBuilder(input.q());

    for (int i = 0; i < input.q(); ++i) {
      byte b = input.m(i);
      switch (b) {
        // Java does not recognize \a or \v, apparently.
        case 0x07: builder.append("\\a" ); break;
        case '\b': builder.append("\\b" ); break;
        case '\f': builder.append("\\f" ); break;
        case '\n': builder.append("\\n" ); break;
        case '\r': builder.append("\\r" ); break;
        case '\t': builder.append("\\t" ); break;
        case 0x0b: builder.append("\\v" ); break;
        case '\\': builder.append("\\\\"); break;
        case '\'': builder.append("\\\'"); break;
        case '"' : builder.append("\\\""); break;
        default:
        	
          // Bytes are signed, so 0x80 to 0xFF are negative here and take the octal branch.
          if (b >= 0x20 && b <= 0x7e) {
            builder.append((char) b);
          } else {
            builder.append('\\');
            // Three octal digits from the low eight bits; 0xFF (-1) gives \377 and 0x80 gives
            // \200.
            builder.append((char) ('0' + ((b >>> 6) & 3)));
            builder.append((char) ('0' + ((b >>> 3) & 7)));
            builder.append((char) ('0' + ((b >>> 0) & 7)));
          }
      }
    }
    return builder.toString();
  }
  
  public static String sha256Files(final List<File> files) throws IOException, NoSuchAlgorithmException {
	   // All files feed one digest in list order, so ["ab", "c"] hashes like ["a", "bc"]; an empty
	   // list gives the digest of no input.
	   MessageDigest digest = MessageDigest.getInstance("SHA256");
	   final byte[] buffer = new byte[8192];
	    for (final File input : files) {
	        try (final InputStream in = new FileInputStream(input)) {
			  int read;
			  do {
			  	read = in.read(buffer);
			  	if (read > 0) {
			  		digest.update(buffer, 0, read);
			  	}
			  } while (read != -1);
	        } 
	    }
	    // The 32-byte digest becomes 43 URL-safe characters, with no padding and no line break.
	    return Base64.encodeToString(digest.digest(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
	}
}
