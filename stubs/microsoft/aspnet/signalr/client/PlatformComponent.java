// Stand-in for the classic ASP.NET SignalR Java client (microsoft.aspnet.signalr.client), which no registry serves:
// what a platform (here Android) supplies to the client.
package microsoft.aspnet.signalr.client;

public interface PlatformComponent {
}
