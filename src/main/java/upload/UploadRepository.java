/*
 * Keeps the environment configuration passed at construction in a public final field for callers.
 */
package upload;

import com.garbetor.syc.data.datastore.AppDataStoreManager;

import app.config.EnvironmentConfig;

public final class UploadRepository {
    public final EnvironmentConfig config;

    public UploadRepository(EnvironmentConfig config, AppDataStoreManager dataStoreManager) {
        this.config = config;
    }
}
