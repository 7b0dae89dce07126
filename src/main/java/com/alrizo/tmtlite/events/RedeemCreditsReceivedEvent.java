/*
 * Event with a String source and a RedeemCreditResult as user info, and no extra fields. It uses
 * the same payload as RedeemSuccessEvent but is identified by event_redeem_credits.
 */
package com.alrizo.tmtlite.events;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.event.Event;
import com.alvolor.sharedlibs.generatedservices.redeemcredits.RedeemCreditResult;

public class RedeemCreditsReceivedEvent extends Event<String, RedeemCreditResult> {
    public RedeemCreditsReceivedEvent(String source, RedeemCreditResult result) {
        super(source, result);
    }

    @Override
    @NonNull
    public int getId() {
        return R.string.event_redeem_credits;
    }
}
