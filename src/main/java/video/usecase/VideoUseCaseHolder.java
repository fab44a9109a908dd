/*
 * Holds one StoreWriter passed in at construction, exposed as the public field useCase.
 */
package video.usecase;

import app.storage.StoreWriter;

public final class VideoUseCaseHolder{
  public final StoreWriter useCase;
  public VideoUseCaseHolder(StoreWriter useCase) {
    this.useCase = useCase;
  }
}
