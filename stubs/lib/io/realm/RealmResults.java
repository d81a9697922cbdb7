// Stand-in for io.realm.RealmResults (io.realm:realm-android-library 10.11.1): the objects a query
// found, in the order they were stored (a snapshot taken when the query ran).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> items;

    RealmResults(Realm realm, List<E> items) {
        this.realm = realm;
        // Copied once, so later writes to the Realm never show here, unlike Realm's live
        // RealmResults.
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Deletes these objects from the Realm; the results are empty afterwards. */
    public boolean deleteAllFromRealm() {
        realm.checkWritable();
        if (items.isEmpty()) return false;
        realm.remove(items);
        items.clear();
        return true;
    }
}
