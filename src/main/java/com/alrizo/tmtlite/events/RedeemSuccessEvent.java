/*
 * Event with a String source and a RedeemCreditResult as user info. It matches
 * RedeemCreditsReceivedEvent in shape and is told apart by the event_redeem_credits_success id.
 */
package com.alrizo.tmtlite.events;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.event.Event;
import com.alvolor.sharedlibs.generatedservices.redeemcredits.RedeemCreditResult;

public class RedeemSuccessEvent extends Event<String, RedeemCreditResult> {
    public RedeemSuccessEvent(String source, RedeemCreditResult result) {
        super(source, result);
    }

    @Override
    @NonNull
    public int getId() {
        return R.string.event_redeem_credits_success;
    }
}
