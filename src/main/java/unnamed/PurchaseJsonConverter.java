package unnamed;

import com.alrizo.tmtlite.store.billing.PurchaseData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry per PurchaseData getter, purchaseTime in seconds. The purchase JSON from billing is
 * nested as an object when it parses, else kept as text.
 */
public class PurchaseJsonConverter {

    public static JSONObject toJson(PurchaseData purchase) {
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", purchase.getOrderId());
            json.put("purchaseTime", purchase.getPurchaseTime());
            json.put("quantity", purchase.getQuantity());
            json.put("purchaseToken", purchase.getPurchaseToken());
            json.put("signature", purchase.getSignature());
            json.put("productId", purchase.getPurchaseProductId());
            String originalJson = purchase.getOriginalJson();
            json.put("originalJson", originalJson);
            if (originalJson != null && originalJson.trim().startsWith("{")) {
                json.put("originalJson", new JSONObject(originalJson));
            }
        } catch (JSONException e) {
            // The entries put before the failure are kept.
        }
        return json;
    }
}
