/*
 * Handles product-details responses by merging the returned details into the service's SKU-details
 * map, keyed by product id. Every response is logged with its full list, and only a response code
 * of 0 changes state. The current map is copied, updated, then posted back whole, so earlier
 * entries are kept and ids returned again are replaced with the newer details.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.garbetor.syc.data.IAPService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.format.AppLogger;

@SuppressWarnings("unchecked")
public final class SkuDetailsListener implements ProductDetailsResponseListener {
    public final String skuType;
    public final IAPService service;

    public SkuDetailsListener(String skuType, IAPService service) {
        this.skuType = skuType;
        this.service = service;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, List<ProductDetails> list) {
        final String skuType = this.skuType;
        final IAPService service = this.service;
        AppLogger logger = AppLogger.INSTANCE;
        logger.log("IAPService", new StringBuilder().append("querySkuDetailsAsync(").append(skuType).append("): ").append(result).append(" - ")
                .append(CollectionsKt.joinToString(list, ", ", "", "", -1, "...", null)).toString());
        // Any non-OK response leaves the stored map untouched; it is only logged.
        if (result.getResponseCode() == 0) {
            Map<String, ProductDetails> map = (Map<String, ProductDetails>) service.getSkuDetails().getValue();
            Map<String, Object> map1;
            if (map != null) {
                // Copying before modifying keeps the map already held by the service unchanged
                // until the new one is posted.
                map1 = (Map<String, Object>) MapsKt.toMutableMap((Map) map);
            } else {
                // No map has been posted yet, so merging starts from an empty insertion-ordered
                // map.
                map1 = new LinkedHashMap();
            }
            ProductDetails details;
            for(Object o: list) {
                details = (ProductDetails) o;
                final Map<String, Object> map1_ = map1;
                final String skuDetails = details.getProductId();
                // A product id seen earlier, in this list or in a previous response, is
                // overwritten by the latest details.
                map1_.put(skuDetails, details);
            }
            service.getSkuDetails().postValue((Map) map1);
        }
    }
}
