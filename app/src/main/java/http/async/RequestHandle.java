/*
 * Lets callers ask whether a submitted RequestTask has finished or been cancelled, without keeping
 * the task alive.
 */
package http.async;

import java.lang.ref.WeakReference;

import news.http.RequestTask;

public class RequestHandle {
    /**
     * Because the reference is weak, a collected task makes the handle report itself both finished
     * and cancelled.
     */
    private final WeakReference<RequestTask> requestRef;

    public RequestHandle(RequestTask request) {
        this.requestRef = new WeakReference<RequestTask>(request);
    }

    public boolean isFinished() {
        RequestTask request = requestRef.get();
        // A null referent counts as finished, so handles built around a null task report done at
        // once.
        return request == null || request.isFinished();
    }

    public boolean isCancelled() {
        RequestTask request = requestRef.get();
        return request == null || request.isCancelled();
    }

    /**
     * Once done, clearing the reference makes every later query report done too; the client uses
     * this to prune its per-context handle lists.
     */
    public boolean clearIfDone() {
        boolean result = isFinished() || isCancelled();
        if (result) {
            requestRef.clear();
        }
        return result;
    }


}
