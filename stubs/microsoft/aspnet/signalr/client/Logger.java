// Stand-in for the classic ASP.NET SignalR Java client (microsoft.aspnet.signalr.client), which no registry serves:
// the sink for the client's log lines.
package microsoft.aspnet.signalr.client;

public interface Logger {
    void log(String message, LogLevel level);
}
