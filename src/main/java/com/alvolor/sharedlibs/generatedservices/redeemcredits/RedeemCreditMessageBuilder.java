/*
 * Chooses localized title and message strings for a redeemed credit. The title starts as the
 * thank-you string; a COIN credit with a positive amount formats the amount into the received text
 * (50 gives that text with 50), while zero or less switches both title and message to the sorry
 * strings. The other types each pick one fixed message.
 */
package com.alvolor.sharedlibs.generatedservices.redeemcredits;

import android.content.Context;

import com.alvolor.sharedlibs.R;

public class RedeemCreditMessageBuilder {

    public static RedeemCreditMessage getRedeemMessage(Context context, RedeemCreditType type, int amount) {
        String titleText = context.getString(R.string.redeem_credits_title_thank_you);

        String messageText = "";

        switch (type) {
            case COIN:
                if (amount > 0) {
                    messageText = String.format(context.getString(R.string.redeem_credits_received_apples_text), amount);
                } else {
                    messageText = context.getString(R.string.redeem_credits_sorry_we_had_bug);
                    titleText = context.getString(R.string.redeem_credits_title_sorry);
                }
                break;
            case NOADS:
                messageText = context.getString(R.string.reddem_credits_message_no_ads_receive);
                break;
            case SECTION:
                messageText = context.getString(R.string.redeem_section_best_score_changed);
                break;
            case UNLOCK_SECTIONS:
                messageText = context.getString(R.string.redeem_credits_received_unlock_all_sections);
                break;
            // UNKNOWN and any other value keep the thank-you title with an empty message.
            case UNKNOWN:
            default:
                break;
        }

        return new RedeemCreditMessage(titleText, messageText);
    }
}
