/*
 * Declares only a constructor taking a videos repository and a timestamp-attaching use case, and
 * keeps neither of them.
 */
package app.factories;

import com.garbetor.syc.data.repositories.VideosRepository;
import com.garbetor.syc.domain.usecase.video_timestamps.livedata.VideoTimestampAttachToListUseCase;

public final class VideosFactory {
    public VideosFactory(VideosRepository repository, VideoTimestampAttachToListUseCase videoTimestampAttachToListUseCase) {

    }

}
