// Stand-in for the classic ASP.NET SignalR Java client (microsoft.aspnet.signalr.client), which no registry serves:
// the outcome of an asynchronous client operation (here the start of a connection).
package microsoft.aspnet.signalr.client;

public class SignalRFuture<V> {

    private volatile boolean mDone;
    private volatile V mResult;
    private volatile Throwable mError;

    public void setResult(V result) {
        mResult = result;
        mDone = true;
    }

    public void triggerError(Throwable error) {
        mError = error;
        mDone = true;
    }
}
