/*
 * Holds a UserActivityApi in its api field; the constructor throws on a null api or dataStore but
 * keeps only the api.
 */
package app.repository;

import app.activity.UserActivityApi;

import com.garbetor.syc.data.datastore.AppDataStoreManager;

import kotlin.jvm.internal.Intrinsics;

public final class ApiRepository {
    public final UserActivityApi api;

    public ApiRepository(final UserActivityApi api, final AppDataStoreManager dataStore) {
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(dataStore, "dataStore");
        this.api = api;
    }
}
