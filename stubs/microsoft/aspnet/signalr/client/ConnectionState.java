// Stand-in for the classic ASP.NET SignalR Java client (microsoft.aspnet.signalr.client), which no registry serves:
// the states a hub connection goes through.
package microsoft.aspnet.signalr.client;

public enum ConnectionState {
    Connecting, Connected, Reconnecting, Disconnected
}
