// Stand-in for the classic ASP.NET SignalR Java client (microsoft.aspnet.signalr.client), which no registry serves:
// one hub on a connection: the handlers registered for the methods the server calls on the client.
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HubProxy {

    private static final class Subscription<E> {
        final SubscriptionHandler1<E> handler;
        final Class<E> type;

        Subscription(SubscriptionHandler1<E> handler, Class<E> type) {
            this.handler = handler;
            this.type = type;
        }

        void run(Gson gson, JsonArray args) {
            handler.run(args.size() == 0 ? null : gson.fromJson(args.get(0), type));
        }
    }

    private final Map<String, List<Subscription<?>>> mSubscriptions = new ConcurrentHashMap<>();

    HubProxy() {
    }

    /** Method names match regardless of case, as the server may send them in either. */
    public <E1> void on(String eventName, SubscriptionHandler1<E1> handler, Class<E1> type) {
        String key = eventName.toLowerCase(Locale.US);
        List<Subscription<?>> list = mSubscriptions.get(key);
        if (list == null) {
            mSubscriptions.putIfAbsent(key, new CopyOnWriteArrayList<Subscription<?>>());
            list = mSubscriptions.get(key);
        }
        list.add(new Subscription<>(handler, type));
    }

    /** Drops every handler of the method. */
    public void removeSubscription(String eventName) {
        mSubscriptions.remove(eventName.toLowerCase(Locale.US));
    }

    /** Hands a call from the server to every handler of its method. */
    void dispatch(String method, JsonArray args, Gson gson) {
        List<Subscription<?>> list = mSubscriptions.get(method.toLowerCase(Locale.US));
        if (list == null) return;
        for (Subscription<?> subscription : list) subscription.run(gson, args);
    }
}
