/*
 * Callback pair reporting load success, or failure with a message.
 */
package ad.admob;

public interface LoadListener {
	void onSuccess();
	void onError(String message);
}
