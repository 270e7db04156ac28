// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy. No bytecode enhancer runs here, so
// no class implements it and the models' `this instanceof RealmObjectProxy` checks are false.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
