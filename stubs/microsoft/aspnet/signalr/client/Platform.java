// Stand-in for the classic ASP.NET SignalR Java client (microsoft.aspnet.signalr.client), which no registry serves:
// the platform component in use.
package microsoft.aspnet.signalr.client;

public class Platform {

    private static PlatformComponent sComponent;

    public static void loadPlatformComponent(PlatformComponent component) {
        sComponent = component;
    }
}
