/*
 * Contract for a share action that is started with share, stopped with cancel and queried through
 * isCancelled.
 */
package com.ralvevex.app4362.executor;

public interface ShareExecutor {

    public boolean isCancelled();
    
    public void cancel();
    
    public void share();
}
