/*
 * Receives an asynchronous result, or the error that took its place.
 */
package eye.util.charactoristic;

public interface Callback<T> {
	void call(T result);

	void onError(Throwable t);
}
