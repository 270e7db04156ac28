// Stand-in for the classic ASP.NET SignalR Java client (microsoft.aspnet.signalr.client), which no registry serves:
// the transport the client picks for itself; this one speaks HTTP long polling through HttpURLConnection.
package microsoft.aspnet.signalr.client.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import microsoft.aspnet.signalr.client.Credentials;
import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.http.Request;

/**
 * Unlike the library's AutomaticTransport, which tries WebSockets, then server-sent events, then
 * long polling, this stub makes one plain GET per call and returns its body.
 */
public class AutomaticTransport implements ClientTransport {

    private final Logger mLogger;

    public AutomaticTransport(Logger logger) {
        mLogger = logger;
    }

    @Override
    public String send(String url, Credentials credentials, int readTimeoutMs) throws IOException {
        Request request = new Request(url);
        if (credentials != null) credentials.prepareRequest(request);
        mLogger.log("GET " + url, LogLevel.Verbose);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(readTimeoutMs);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet())
                connection.setRequestProperty(header.getKey(), header.getValue());
            int status = connection.getResponseCode();
            if (status / 100 != 2) throw new HttpStatusException(status);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
