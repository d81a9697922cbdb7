// Stand-in for io.realm.RealmConfiguration (io.realm:realm-android-library 10.11.1): names the store
// that Realm instances of this configuration share.
package io.realm;

public class RealmConfiguration {
    final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = filename;
            return this;
        }

        /** The in-memory store is rebuilt on every start, so it never needs a migration. */
        public Builder deleteRealmIfMigrationNeeded() {
            // Returns the builder unchanged, whereas Realm records that the file is deleted when
            // its schema would need a migration.
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
