/*
 * Static helpers in several groups: coroutine plumbing, Android log wrappers with
 * "TransportRuntime." tags, colon-joined strings, reading a Reader fully, and locating a ZIP end
 * of central directory record. runSuspend wraps the caller's continuation in an s_2 coroutine and
 * hands it to startUndispatched. startUndispatched runs the block at once and turns its value or
 * failure into a result. readAll and startUndispatched rethrow throwables unchanged through
 * sneakyThrow, so no checked exception is declared.
 */
package ad.admob;

import ac.s_2;

import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import vb.b1_2;
import vb.c0_2;
import vb.d1_2;
import vb.u_2;
import vb.z0_2;

public class RuntimeUtils {
  
  /**
   * Creates a scope with the given [context], adding a job when the context has none.
   */
  public static final c0_2 createScope(CoroutineContext context) {
	int ignored = z0_2.j_3;
        final CoroutineContext contextWithJob = context.get(z0_2.b_2.t) != null ? context
        		: context.plus(new b1_2(null));
        return new ac.e_2(contextWithJob);
    }

  public static final void closeChannel(xb.l_2<?> channel, Throwable cause) {
	  // A null cause leaves this null, so the channel's d receives null.
	  CancellationException exception = null;
	  
	  if (cause != null) {
	     // A CancellationException cause is passed on as is; any other cause is wrapped in a new
	     // CancellationException that keeps it as its cause.
	     if (cause instanceof CancellationException) {
	    	 exception = (CancellationException) cause;
	     } else {
	    	 exception = new CancellationException("Channel was consumed, consumer had failed");
	    	 exception.initCause(cause);
	     }
	  }
	  
	  channel.d(exception);
	}

  public static void logDebug(String category, String message, Object value) {
      // String.format receives the single value; a message without a format specifier simply
      // ignores it.
      Log.d(makeTag(category), String.format(message, value));
  }

  public static void logDebugArgs(String category, String message, Object... args) {
      Log.d(makeTag(category), String.format(message, args));
  }

  public static void logError(String category, String message, Throwable throwable) {
      Log.e(makeTag(category), message, throwable);
  }

  /**
   * Example: makeTag("Uploader") gives "TransportRuntime.Uploader".
   */
  public static String makeTag(String className) {
      return "TransportRuntime." + className;
  }

  public static void logInfo(String category, String message) {
      Log.i(makeTag(category), message);
  }

  public static final <R> Object runSuspend(nb.p_2<? super c0_2, ? super hb.c_2<? super R>, ? extends Object> block,
          hb.c_2<? super R> completion) {
	// The coroutine takes both the caller's context and the caller's continuation as its
	// completion.
	final s_2 newAbstractCoroutine = new s_2<>(completion.getContext(), completion);
	// The coroutine is passed both as the coroutine and as the receiver, so the block runs with it
	// as its scope. The value returned, COROUTINE_SUSPENDED included, goes back unchanged.
	Object result = RuntimeUtils.startUndispatched(newAbstractCoroutine, newAbstractCoroutine, block);
	CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    return result;
}

  public static final String readAll(Reader reader) {
    StringWriter buffer;
    
    try {
	   buffer = new StringWriter();
        // Copies in 8192-char chunks until read returns -1; a read of 0 appends nothing and loops
        // again.
        final char[] charBuffer = new char[8192];

        for (int n = 0; (n = reader.read(charBuffer)) >= 0; ) {
            buffer.write(charBuffer, 0, n);
        }
    
        return buffer.toString();
    } catch (IOException e) {
        // rethrown unchanged without declaring it
        throw RuntimeUtils.<RuntimeException>sneakyThrow(e);
    }
  }

  /**
   * Runs the block in the current thread. Returns its result, or COROUTINE_SUSPENDED when it
   * suspended or still waits for children; a failure is thrown.
   */
  public static final <T, R> Object startUndispatched(s_2<? super T> coroutine, R receiver, nb.p_2<? super R, ? super hb.c_2<? super T>, ? extends Object> block) {
		  Object it;

		  try {
			  ob.j_2.a(block, 2);
			  it = block.n(receiver, coroutine);
		  } catch (Throwable e) {
			  // A throwable from the block becomes a u_2 failed state, so it follows the same
			  // completion path as a returned value.
			  it = new u_2(e, false, 2);
		  }

		  Object result = CoroutineSingletons.COROUTINE_SUSPENDED;
		  // A block that returned COROUTINE_SUSPENDED is not completed here; the method returns
		  // that marker.
		  if (it != result) {
			  // L hands the block's value to the coroutine. A d1_2.b state keeps the result
			  // COROUTINE_SUSPENDED.
			  Object state = coroutine.L(it);
			  if (state != d1_2.b) {
				  // A failed final state rethrows its stored throwable (field a) itself, not
				  // wrapped.
				  if (state instanceof u_2) {
					  throw RuntimeUtils.<RuntimeException>sneakyThrow(((u_2) state).a);
				  }

				  // Any other state is unwrapped by d1_2.a into the plain value returned to the
				  // caller.
				  result = d1_2.a(state);
			  }
		  }
	  return result;
  }

  public static String concatWithColon(String namespace, String arg2) {
		// Capacity covers both parts plus the colon. String.valueOf counts a null arg2 as four
		// characters, matching the "null" that append writes. Example: ("ns", "id") gives "ns:id"
		// with capacity 5.
		return new StringBuilder(namespace.length() + 1 + String.valueOf(arg2).length())
        .append(namespace)
        .append(":")
        .append(arg2)
        .toString();
	}

  
  public static String concatWithColons(String namespace, String name, String tag) {
	  // Capacity is namespace plus name plus tag plus two colons. Example: ("a", "b", "c") gives
	  // "a:b:c" with capacity 5.
	  return new StringBuilder(namespace.length() + 2
	                  + String.valueOf(name).length()
	                  + String.valueOf(tag).length())
	                  .append(namespace)
	                  .append(":")
	                  .append(name)
	                  .append(":")
	                  .append(tag)
	                  .toString();
	}
  
  /**
   * Size in bytes of the record's fixed part; its last two bytes hold the comment length.
   */
  private static final int MIN_EOCD_SIZE = 22;
  /**
   * Largest value the 16-bit comment length field can hold.
   */
  private static final int MAX_COMMENT_LEN = 0xFFFF;
  /**
   * Signature matched as a little-endian int at the record start.
   */
  private static final int EOCD_SIG = 0x06054b50;
  
  /**
   * Searches the end of the file for the ZIP end of central directory record. Returns the record
   * and its offset in the file, or null when none is found.
   */
  public static Pair<ByteBuffer, Long> findEndOfCentralDirectory(RandomAccessFile file, int maxSearchLen) throws IOException {
      long fileSize = file.length();
      // A file shorter than the fixed part cannot hold the record.
      if (fileSize < MIN_EOCD_SIZE) {
          // No EOCD.
          return null;
      }
      long searchEndOffset;

      // The window is the last 22 bytes plus up to maxSearchLen before them, capped by the file
      // size. Example: fileSize 1000 and maxSearchLen 65535 give min(65535, 978) + 22 = 1000, the
      // whole file. A fileSize of 100000 gives 65557 bytes starting at offset 34443.
      int bufSize = (int) Math.min(maxSearchLen, fileSize - MIN_EOCD_SIZE) + MIN_EOCD_SIZE;
      searchEndOffset = fileSize - bufSize;
      ByteBuffer buffer = ByteBuffer.allocate(bufSize);
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      file.seek(searchEndOffset);
      file.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());
      // This holds because the order was set just above.
      checkLittleEndian(buffer);

      // The record ends with the comment length, so each possible comment size is tried from the end.
      int eocdOffset = -1;
      int bufferSize = buffer.capacity();
      if (bufferSize >= MIN_EOCD_SIZE) {
          // A comment cannot be longer than the bytes before the fixed part in the window, nor
          // longer than 65535.
          int maxCommentLength = Math.min(bufferSize - MIN_EOCD_SIZE, MAX_COMMENT_LEN);
          for (int commentSize = 0; commentSize <= maxCommentLength; commentSize++) {
              // Example: with bufferSize 1000, commentSize 0 tests position 978 and commentSize 5
              // tests position 973.
              int eocdStartPos = bufferSize - (MIN_EOCD_SIZE + commentSize);
              // A match needs the signature and a length field equal to the size being tried.
              // getChar reads those two bytes as an unsigned 16-bit value.
              if (buffer.getInt(eocdStartPos) == EOCD_SIG
                      && buffer.getChar(eocdStartPos + MIN_EOCD_SIZE - 2) == commentSize) {
                  eocdOffset = eocdStartPos;
                  // Sizes are tried from 0 upward, so the record nearest the file end is taken.
                  break;
              }
          }
      }

      if (eocdOffset == -1) {
          return null; // EOCD not found.
      } else {
          // Found EOCD. Create a buffer which can be read from position 0.
          ((java.nio.Buffer) buffer).position(eocdOffset);
          // The slice shares the array and starts at the record. A slice's byte order resets to
          // big-endian, so it is set again.
          ByteBuffer eocd = buffer.slice();
          eocd.order(ByteOrder.LITTLE_ENDIAN);
          // The offset is absolute: the window start plus the record's position in the window.
          return Pair.<ByteBuffer, Long>create(eocd, searchEndOffset + eocdOffset);
      }
  }
  
  public static void checkLittleEndian(ByteBuffer buf) {
    if (buf.order() != ByteOrder.LITTLE_ENDIAN) {
        throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
    }
}

  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
      throw (E) throwable;
  }

}
