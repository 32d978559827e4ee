/*
 * Writes a multipart/form-data body onto an HttpURLConnection's output stream: one part per text
 * field, then one per file, ending with the closing boundary. The private constructor opens the
 * stream, picks a time-based boundary, sets the Content-Type header and wraps the stream in a
 * PrintWriter. writeForm then uses both that writer and the raw stream. Text goes through the
 * writer in the chosen charset, while file bytes go straight to the raw stream, so the writer is
 * flushed before each raw write to keep the bytes in order.
 */
package com.dranoto.smartlife.sdk.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.Map;

public final class MultipartWriter {
	private final static Charset UTF8 = Charset.forName("UTF-8");
	private String boundary;
    private PrintWriter writer;
    private OutputStream output;
    private String charsetName;
    private RequestParams params;

    public static void writeForm(HttpURLConnection connection, RequestParams params) throws IOException {
        final MultipartWriter multipart = new MultipartWriter(connection, params);

        for (Map.Entry<String, String> entry : multipart.params.fields.entrySet()) {
            String name = entry.getKey();
            String value = entry.getValue();

            // Each field part is a --boundary line, its headers, a blank line, then the value and
            // CRLF.
            multipart.writer.append("--").append(multipart.boundary).append("\r\n");
            multipart.writer.append("Content-Disposition: form-data; name=\"").append(name).append("\"").append("\r\n");
            multipart.writer.append("Content-Type: text/plain; charset=").append(multipart.charsetName).append("\r\n");
            multipart.writer.append("\r\n");
            multipart.writer.append(value).append("\r\n");
            multipart.writer.flush();
        }

        for (Map.Entry<String, File> entry : multipart.params.files.entrySet()) {
            String parameterName = entry.getKey();
            File file = entry.getValue();
            String fileName = file.getName();

            multipart.writer.append("--").append(multipart.boundary).append("\r\n");
            multipart.writer.append("Content-Disposition: form-data; name=\"").append(parameterName).append("\"; filename=\"")
                    .append(fileName).append("\"").append("\r\n");
            multipart.writer.append("Content-Type: ").append(URLConnection.guessContentTypeFromName(fileName)).append("\r\n");
            multipart.writer.append("Content-Transfer-Encoding: binary").append("\r\n");
            multipart.writer.append("\r\n");
            // Flushing here puts the part headers on the wire before the file bytes go straight to
            // the raw stream.
            multipart.writer.flush();

            FileInputStream input = null;
            
            try {
                input = new FileInputStream(file);
                // Copies the file in 8192-byte blocks until read returns -1 at end of file.
                final byte[] buffer = new byte[ 8192 ];
                int read;
                while( (read = input.read(buffer)) > 0 ) {
                    multipart.output.write(buffer, 0, read);
                }
            }catch(Exception e){
            	e.printStackTrace();
            } finally {
                try { input.close(); } catch(Exception e) {}
            }

            multipart.output.flush();
            // The CRLF after the file bytes ends the part before the next boundary.
            multipart.writer.append("\r\n");
            multipart.writer.flush();
        }

        multipart.writer.append("\r\n").flush();
        // The boundary followed by -- marks the end of the body; closing the writer also closes
        // the connection's output stream.
        multipart.writer.append("--").append(multipart.boundary).append("--").append("\r\n");

        multipart.writer.close();
    }

    private MultipartWriter(HttpURLConnection connection, RequestParams params) throws IOException {
        this.params = params;
        this.output = connection.getOutputStream();
        // The boundary has the form ===<current millis>===, so it differs between requests made in
        // different milliseconds.
        this.boundary = "===" + System.currentTimeMillis() + "===";

        charsetName = params.charset.name();
        // A charset the JVM does not support falls back to UTF-8.
        if (!Charset.availableCharsets().keySet().contains(charsetName)) {
            charsetName = UTF8.name();
        }

        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try {
            // Autoflush acts only on println, printf and format, not on append, which is why
            // writeForm flushes explicitly.
            writer = new PrintWriter(new OutputStreamWriter(output, charsetName), true);
        } catch (UnsupportedEncodingException ignored) {
        }
    }
}
