// Stand-in for the classic ASP.NET SignalR Java client (microsoft.aspnet.signalr.client), which no registry serves:
// one HTTP request the connection is about to send; credentials may add headers to it.
package microsoft.aspnet.signalr.client.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request {

    private final String mUrl;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();

    public Request(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void addHeader(String name, String value) {
        mHeaders.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }
}
