package video.usecase;

import com.garbetor.syc.data.repositories.VideosRepository;

/**
 * Hands the video sheet's view model the VideosRepository (its stream URL and captions call).
 */
public final class VideosRepositoryProvider{
  public final VideosRepository videosRepository;
  public VideosRepositoryProvider( VideosRepository videosRepository) {
    this.videosRepository = videosRepository;
  }
}
