// Stand-in for Realm Java's io.realm.RealmModel (realm-android-library is not served in a version
// that fits): the marker type of every object the in-memory store keeps.
package io.realm;

public interface RealmModel {
}
