/*
 * Takes an UploadRepository and a VideoTimestampAttachToListUseCase in a constructor whose body is
 * empty.
 */
package videotimestamp;

import com.garbetor.syc.domain.usecase.video_timestamps.livedata.VideoTimestampAttachToListUseCase;

import upload.UploadRepository;

public final class VideoTimestampAttacher {
    public VideoTimestampAttacher(UploadRepository uploadRepository, VideoTimestampAttachToListUseCase useCasek) {}
}
