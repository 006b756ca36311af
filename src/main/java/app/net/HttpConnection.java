/*
 * Wraps an HttpURLConnection so a failed response can be turned into a readable message and the
 * connection released through close, including from try-with-resources.
 */
package app.net;

import app.log.LogUtil;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpConnection implements Closeable {

    public final HttpURLConnection connection;

    public HttpConnection(HttpURLConnection connection) {
        this.connection = connection;
    }

    public String readErrorBody() {
        boolean successful;
        try {
            // Any 2xx code counts as success and makes the method return null; an IOException
            // while reading the code counts as failure.
            successful = connection.getResponseCode() / 100 == 2;
        } catch (IOException unused) {
            successful = false;
        }
        if (!successful) {
            try {
                StringBuilder builder =
                    new StringBuilder("Unable to fetch ")
                        .append(connection.getURL())
                        .append(". Failed with ")
                        .append(connection.getResponseCode())
                        .append("\n");
                // With no error body the message is only the header line, such as "Unable to fetch
                // <url>. Failed with 404" followed by a newline.
                InputStream errorStream = connection.getErrorStream();
                if (errorStream == null) {
                    return builder.toString();
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
                StringBuilder errorBuilder = new StringBuilder();
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        errorBuilder.append(line).append('\n');
                    }
                } finally {
                    // Errors from closing the reader are swallowed so they cannot hide the text
                    // already read.
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                }

                return builder.append(errorBuilder.toString()).toString();
            } catch (IOException e2) {
                LogUtil.warn("get error failed ", e2);
                return e2.getMessage();
            }
        }

        return null;
    }

    @Override
    public void close() {
        connection.disconnect();
    }
}
