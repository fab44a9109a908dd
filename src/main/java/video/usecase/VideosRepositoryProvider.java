package video.usecase;

import com.garbetor.syc.data.repositories.VideosRepository;

/**
 * Holds no fields; building one only takes a VideosRepository.
 */
public final class VideosRepositoryProvider{
  public VideosRepositoryProvider( VideosRepository videosRepository) {
  }
}
