/*
 * Holds a Repository in a public final field for code that reaches it through this object.
 */
package data.holder;

import com.garbetor.syc.data.datastore.AppDataStoreManager;

import repository.Repository;

public final class RepositoryProvider {
    public final Repository repository;

    public RepositoryProvider(Repository repository, AppDataStoreManager appDataStoreManager) {
        this.repository = repository;
    }
}
