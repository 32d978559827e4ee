/*
 * Defines the callbacks for a request: success, failure and result-code hooks, upload progress,
 * JSON parsing into T, completion of parsing on an async task, and cancellation.
 */
package core.net;

import org.json.JSONException;
import org.json.JSONObject;

public interface RequestCallback<T> {
	public void requestSuccess(Object obj);
    public boolean requestFailed(String msg);
	public boolean handleCode(int code,String msg);
	public void uploadProgress(long total, long current);
	public T parserData(JSONObject obj) throws JSONException;
	public void requestParserFinishedOnAysncTask(Object obj);
	public void requestCancel();
}
