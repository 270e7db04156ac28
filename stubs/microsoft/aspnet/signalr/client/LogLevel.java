// Stand-in for the classic ASP.NET SignalR Java client (microsoft.aspnet.signalr.client), which no registry serves:
// how much a log line matters.
package microsoft.aspnet.signalr.client;

public enum LogLevel {
    Critical, Information, Verbose
}
