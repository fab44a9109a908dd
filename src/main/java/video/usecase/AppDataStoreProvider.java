/*
 * Takes an AppDataStoreManager at construction and discards it; the class holds no state.
 */
package video.usecase;

import com.garbetor.syc.data.datastore.AppDataStoreManager;

public final class AppDataStoreProvider{
  public AppDataStoreProvider(AppDataStoreManager dataStoreManager) {
  }

}
