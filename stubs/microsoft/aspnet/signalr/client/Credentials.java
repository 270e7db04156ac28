// Stand-in for the classic ASP.NET SignalR Java client (microsoft.aspnet.signalr.client), which no registry serves:
// a hook that may add credentials to each request the connection sends.
package microsoft.aspnet.signalr.client;

import microsoft.aspnet.signalr.client.http.Request;

public interface Credentials {
    void prepareRequest(Request request);
}
