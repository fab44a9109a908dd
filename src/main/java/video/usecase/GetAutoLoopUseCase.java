/*
 * Answers yes or no for one VideoItem: items from the configured unscripted channel get true,
 * items longer than the configured timeoutSeconds get false, free items get true, and the rest
 * defer to a purchase check.
 */
package video.usecase;

import app.config.EnvironmentConfig;

import app.format.AppLogger;

import app.model.VideoItem;

import com.garbetor.syc.domain.usecase.video.VideoCheckPurchasedUseCase;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public final class GetAutoLoopUseCase{
  public final VideoCheckPurchasedUseCase checkPurchasedVideoUseCase;


  public GetAutoLoopUseCase(VideoCheckPurchasedUseCase checkPurchasedVideoUserCase) {
    checkPurchasedVideoUseCase = checkPurchasedVideoUserCase;
  }
  /**
   * Checks run in a fixed order, so an unscripted-channel item longer than the timeout still gets
   * true; otherwise returns a Boolean directly or whatever checkPurchased returns.
   */
  public final Object invoke(VideoItem item, Continuation<? super Boolean> continuation){

    AppLogger.INSTANCE.logDebug("VideoGetAutoLoopUseCase","invoke(): dur="+item.duration+", cid="+item.channel.id+" / "+EnvironmentConfig.current.unscriptedChannelId+" ("+Intrinsics.areEqual(item.channel.id , EnvironmentConfig.current.unscriptedChannelId)+"), free="+item.isFree());
    if(Intrinsics.areEqual(item.channel.id , EnvironmentConfig.current.unscriptedChannelId)){
      return true;
    }

    if(item.duration > EnvironmentConfig.current.timeoutSeconds){
      return false;
    }

    if(item.isFree()){
      return true;
    }

    // last argument is the default-argument mask
    return checkPurchasedVideoUseCase.checkPurchased(item,true,continuation);
  }
}
