/*
 * Static helpers that check a value for null with an error naming its type, write a whole byte
 * array to a file, and route a coroutine exception. Checked exceptions are rethrown unchanged
 * through sneakyThrow. An exception goes to the context's handler, or to b0_2.a when there is no
 * handler or the handler throws.
 */
package ad.admob;

import j.q_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.coroutines.CoroutineContext;

import vb.b0_2;
import vb.z_2;

public class SafeUtils {

  /**
   * Checks whether a given object is not `null`
   * Throws a [IllegalStateException] otherwise.
   */
  public static <T> void checkNotNull(T t, Class<T> c) {
	    // Example: checkNotNull(null, String.class) throws "java.lang.String must be set".
	    if (t == null)
	        throw new IllegalStateException(c.getCanonicalName() + " must be set");
	}

  public static void writeBytes(File file, byte[] array) {
	   	// try-with-resources closes the stream even when write fails; FileOutputStream replaces
	   	// any existing content.
	   	try (final FileOutputStream output = new FileOutputStream(file)) {
	   		output.write(array);
	   	} catch (IOException e) {
	   		// rethrown unchanged without declaring it
	   		throw SafeUtils.<RuntimeException>sneakyThrow(e);
	   	}
	}

  public static final void handleCoroutineException(CoroutineContext context, Throwable e) {
	  try {
			int i = z_2.i;
			// The handler is looked up under the z_2.a_2.t key of the context.
			final z_2 handler = context.get(z_2.a_2.t);
			if (handler != null) {
				// After the handler runs, the method returns, so b0_2.a is reached only when there
				// is no handler or the handler threw.
				handler.handleException(context, e);
				return;
			} 
	  } catch (Throwable t) {
		  // A different throwable from the handler is wrapped, with the original attached through
		  // q_2.a, so both reach b0_2.a. If the handler rethrew e itself, e goes on unchanged.
		  if (e != t) {
			final RuntimeException exception = new RuntimeException("Exception while trying to handle coroutine exception", t);
		    q_2.a(exception, e);
		    e = exception;
		  }
	  }
  		
  	b0_2.a(context, e);
  }

  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
      throw (E) throwable;
  }
}
