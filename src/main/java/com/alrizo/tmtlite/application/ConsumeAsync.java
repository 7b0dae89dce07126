/*
 * Consumes a Google Play in-app purchase on a background thread and, when consumption succeeds,
 * credits the bought apples on the store screen. Before execute(), the caller supplies the billing
 * service, context, SKU, token, cent prices, purchase data and signature through the setters.
 * doInBackground uses the service, context, SKU and token. onPostExecute uses the rest. The
 * billing result code passes from doInBackground to onPostExecute, and only a code of 0 triggers
 * the analytics event, the balance update, the label refresh and a queued notification.
 */
package com.alrizo.tmtlite.application;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.presentation.StoreActivity;
import com.gameanalytics.sdk.GameAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumeAsync extends AsyncTask<Void, Void, Integer> {
	
	
	private String token;
	private Context context;
	private Bundle priceList;
	private IInAppBillingService mService;
	private Bundle centPriceList;
	private String skuToConsume;
	private String purchaseData;
	private String dataSignature;
	private MoronEngine engine;
	private TextView labelToUpdate;
	private boolean isRecoveredPurchase;

	
	
    @Override
    protected Integer doInBackground(Void... unused) {
    	
    	// Stays -1 when any step fails, so onPostExecute sees a non-zero code and credits nothing.
    	int consumeResult = -1;
    	
    	// A null token makes the equals check throw; the NullPointerException catch below keeps
    	// the result at -1.
    	try {
    		// without a token, build one from the SKU
    		if(token.equals(""))
    			token = "inapp:com.alrizo.tmtlite:" + skuToConsume;

    		// 3 is the in-app billing API version; a return of 0 means the purchase was consumed.
    		consumeResult = mService.consumePurchase(3, context.getPackageName(), token);
    		
    	} catch (NullPointerException e) {
			
			e.printStackTrace();
		} catch (RemoteException e) {
			
			e.printStackTrace();
		}catch (Exception e) {
		
			e.printStackTrace();
		} 
    	
    	return consumeResult;
    }
    
    @Override
    protected void onPostExecute(Integer result) {
    	
    	// 0 is the billing success code; any other code, including the -1 fallback, leaves the
    	// balance untouched.
    	if(result == 0){
	    	((StoreActivity) context).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try {
		    			engine = MoronEngine.getInstance();
		    			JSONObject pList = engine.getJsonProducts();
					    int numCoins = 500;
					    
					    // The price is read in cents from centPriceList under the SKU key. This
					    // runs before the crediting, so an exception here skips the rest of the
					    // block.
					    GameAnalytics.addBusinessEventWithCurrency(engine.getCurrencyCode(), centPriceList.getInt(skuToConsume), "gold_apples", skuToConsume, "cart", purchaseData, "google_play", dataSignature);
					    
					    if(isRecoveredPurchase)
				    	{
							GameAnalytics.addDesignEventWithEventId("PurchaseAlreadyOwnedRedeemed-"+skuToConsume);
				    	}
				    	
				    	// Beta builds credit a fixed 500. Otherwise the amount comes from the
				    	// product JSON: an entry {"coins":1200} credits 1200 and queues "+1200
				    	// Apples".
				    	if(Util.BETA_BUILD){	
				    		numCoins = 500;
				    		
				    	}else{
						    // Each product sits in pList as a JSON string keyed by SKU, so it is
						    // parsed again into its own object here.
						    JSONObject item = new JSONObject(pList.getString(skuToConsume));
						    numCoins = item.getInt("coins");
						}
					    
					    // The returned total is what the store balance label is set to below.
					    Integer newBal = Util.updateAppleCountView(numCoins);
					    
					    labelToUpdate = (TextView) ((StoreActivity) context).findViewById(R.id.store_balanceLabel);
					    labelToUpdate.setText(newBal.toString());
						// Recovered purchases get a different message than fresh ones, chosen by
						// the flag set through setRecoveredPurchase.
						engine.queueNotification("+" + numCoins + " Apples", ((!isRecoveredPurchase) ? "Thank you for your purchase." : "Your previous purchase was recovered!"));
		    		} catch (JSONException e) {
		    			e.printStackTrace();
		    		}catch (NullPointerException e) {
		    			e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
    	}
    	
 
    }

	public void setDataSignature(String signature) {
		dataSignature = signature;
	}
	
	public void setPurchaseData(String data) {
		purchaseData = data;
	}
	
	public void setPriceList(Bundle priceList) {
		this.priceList = priceList;
	}

	public void setCentPriceList(Bundle centPriceList) {
		this.centPriceList = centPriceList;
	}

	public void setRecoveredPurchase(boolean isRecoveredPurchase) {
		this.isRecoveredPurchase = isRecoveredPurchase;
	}

	public void setContext(Context context) {
		this.context = context;
	}
	
	public void setSKu(String sku) {
		skuToConsume = sku;
	}

	public void setService(IInAppBillingService mService) {
		this.mService = mService;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
