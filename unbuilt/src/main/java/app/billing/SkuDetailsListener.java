package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.garbetor.syc.data.IAPService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.format.AppLogger;

@SuppressWarnings("unchecked")
public final class SkuDetailsListener {
    public final String skuType;
    public final IAPService service;

    public SkuDetailsListener(String skuType, IAPService service) {
        this.skuType = skuType;
        this.service = service;
    }

    public final void onSkuDetailsResponse(BillingResult result, List list) {
        final String skuType = this.skuType;
        final IAPService service = this.service;
        AppLogger logger = AppLogger.INSTANCE;
        logger.log("IAPService", new StringBuilder().append("querySkuDetailsAsync(").append(skuType).append("): ").append(result).append(" - ")
                .append(CollectionsKt.joinToString(list, ", ", "", "", -1, "...", null)).toString());
        if (result.getResponseCode() == 0) {
            Map<String, SkuDetails> map = (Map<String, SkuDetails>) service.skuDetails.getValue();
            Map<String, Object> map1;
            if (map != null) {
                map1 = (Map<String, Object>) MapsKt.toMutableMap((Map) map);
            } else {
                map1 = new LinkedHashMap();
            }
            SkuDetails details;
            for(Object o: list) {
                details = (SkuDetails) o;
                final Map<String, Object> map1_ = map1;
                final String skuDetails = details.getSku();
                map1_.put(skuDetails, details);
            }
            service.skuDetails.postValue(map1);
        }
    }
}
