// Stand-in for the classic ASP.NET SignalR Java client (microsoft.aspnet.signalr.client), which no registry serves:
// how the connection reaches the server.
package microsoft.aspnet.signalr.client.transport;

import java.io.IOException;

import microsoft.aspnet.signalr.client.Credentials;

public interface ClientTransport {

    /** Sends one request and returns the body of a 2xx answer; other answers throw HttpStatusException. */
    String send(String url, Credentials credentials, int readTimeoutMs) throws IOException;

    class HttpStatusException extends IOException {
        public final int status;

        public HttpStatusException(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }
}
