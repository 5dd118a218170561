package news.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * One request on the client's pool: writes the body if any, reads the response (the error stream
 * for 4xx/5xx) and hands it, or the IOException, to the callback.
 */
public class RequestTask implements Runnable {

    private final HttpURLConnection connection;
    private final byte[] body;
    private final ResponseCallback callback;
    private volatile boolean finished;

    public RequestTask(HttpURLConnection connection, byte[] body, ResponseCallback callback) {
        this.connection = connection;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            if (body != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] bytes = null;
            if (in != null) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) != -1; ) {
                    buffer.write(chunk, 0, n);
                }
                in.close();
                bytes = buffer.toByteArray();
            }
            callback.sendResponse(status, connection.getResponseMessage(), connection.getHeaderFields(), bytes);
        } catch (IOException e) {
            callback.reportError(e);
        } finally {
            connection.disconnect();
            finished = true;
        }
    }

    public boolean isFinished() {
        return finished;
    }

    /** Nothing in the client cancels a task, so this stays false. */
    public boolean isCancelled() {
        return false;
    }
}
