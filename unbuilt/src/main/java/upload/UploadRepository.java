package upload;

import com.garbetor.syc.data.datastore.AppDataStoreManager;

import config.UploadConfig;

/**
 * Exposes the upload configuration as a public final field.
 */
public final class UploadRepository {
    public final UploadConfig config;

    public UploadRepository(UploadConfig config, AppDataStoreManager dataStoreManager) {
        this.config = config;
    }
}
