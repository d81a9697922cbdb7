// Stand-in for io.realm.RealmObject (io.realm:realm-android-library 10.11.1; the real library needs
// native code and a Gradle-only bytecode transformer). The base class of the app's model classes;
// objects are kept as they are, in memory, by the stand-in Realm.
package io.realm;

/**
 * Unlike Realm's RealmObject, this base class declares no members.
 */
public abstract class RealmObject {
}
