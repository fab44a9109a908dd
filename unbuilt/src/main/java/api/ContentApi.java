package api;

import app.request2.GetPurchasedProductsRequest;
import app.request2.GetSavedVideoListRequest;
import app.request2.GetWatchHistoryRequest;

import app.library.GetPurchasedProductsResponse;
import app.library.GetSavedVideoListResponse;
import app.library.GetWatchHistoryResponse;

import markers.i_2;
import markers.k_2;
import markers.o_2;

/**
 * Each call sends its request object with a JSON Content-Type header and the caller's
 * Authorization value. The result arrives through the trailing continuation parameter, not through
 * the Object return type.
 */
public interface ContentApi {
    @k_2("Content-Type: application/json")
    @o_2("get-purchased-products")
    Object fetchPurchasedProducts(@i_2("Authorization") String authorization, @um.a_2 GetPurchasedProductsRequest getPurchasedProductsRequest, fk.c_2<? super GetPurchasedProductsResponse> continuation);

    @k_2("Content-Type: application/json")
    @o_2("get-saved-video-list")
    Object fetchSavedVideoList(@i_2("Authorization") String authorization, @um.a_2 GetSavedVideoListRequest getSavedVideoListRequest, fk.c_2<? super GetSavedVideoListResponse> continuation);

    @k_2("Content-Type: application/json")
    @o_2("get-watch-history")
    Object fetchWatchHistory(@i_2("Authorization") String authorization, @um.a_2 GetWatchHistoryRequest getWatchHistoryRequest, fk.c_2<? super GetWatchHistoryResponse> continuation);
}
