/*
 * Callback that decides from status, multi-valued headers and response whether to accept.
 */
package app.callback;

import java.util.List;
import java.util.Map;

public interface FilterCallback extends BaseCallback {
	boolean accept(int status, Map<String, List<String>> headers, Object response);
}
