package app.billing;

import com.garbetor.syc.data.IAPService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import diagnostics.LogHelper;

import kotlin.collections.CollectionsKt___CollectionsKt;

import app.format.AppLogger;

@SuppressWarnings("unchecked")
public final class SkuDetailsListener {
    public final String skuType;
    public final IAPService service;

    public SkuDetailsListener(String skuType, IAPService service) {
        this.skuType = skuType;
        this.service = service;
    }

    public final void onSkuDetailsResponse(q6.h_2 result, List list) {
        final String skuType = this.skuType;
        final IAPService service = this.service;
        AppLogger logger = AppLogger.INSTANCE;
        LogHelper.appendAndLog(new StringBuilder().append("querySkuDetailsAsync(").append(skuType).append("): ").append(result).append(" - "),
                CollectionsKt___CollectionsKt.S(list, ", ", null, null, 0, null, null, 62), logger, "IAPService");
        if (result.a == 0) {
            Map<String, q6.j_2> map = (Map<String, q6.j_2>) service.skuDetails.d();
            Map<String, Object> map1;
            if (map != null) {
                map1 = (Map<String, Object>) kotlin.collections.b_2.q((Map) map);
            } else {
                map1 = new LinkedHashMap();
            }
            q6.j_2 details;
            for(Object o: list) {
                details = (q6.j_2) o;
                final Map<String, Object> map1_ = map1;
                final String skuDetails = details.c;
                map1_.put(skuDetails, details);
            }
            service.skuDetails.j(map1);
        }
    }
}
