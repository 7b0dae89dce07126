/*
 * Opens a support e-mail pre-filled with device diagnostics. The recipient comes from the game
 * config's supportEmailAddress entry, with a fixed fallback address used when that lookup throws.
 * The subject, body template and chooser title come from string resources, and KaEmail sends the
 * message once all its fields are set.
 */
package com.alrizo.tmtlite.managers;

import android.content.Context;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alvolor.sharedlibs.KaEmail;
import com.alvolor.sharedlibs.android.lib.appinfo.AppInfo;
import com.alvolor.sharedlibs.android.lib.deviceinfo.DeviceInfo;
import com.alvolor.sharedlibs.core.EagerPlayerSettings;

import java.util.Locale;

import org.json.JSONException;

public class AlvoLorSupport {

    public static void sendEmail(Context context) {
        String email;

        try {
            email = ConfigHandler.getInstance().getConfig().gameConfig.getString("supportEmailAddress");
        } catch (JSONException e) {
            e.printStackTrace();
            email = "customer_care@support.example";
        }

        String deviceID = EagerPlayerSettings.getUniqueDeviceIdentifier();
        String version = AppInfo.getBuildVersion();
        String carrier = DeviceInfo.getSystemVersion();
        String model = DeviceInfo.getDeviceModel();

        Locale def = Locale.getDefault();
        String countryCode = def.getCountry();

        KaEmail kaEmail = new KaEmail(context);

        kaEmail.recipient = email;
        kaEmail.subject = StringResourceHelper.getString(R.string.ka_support_email_subject);
        // The arguments are positional: device ID, build version, model, the
        // DeviceInfo.getSystemVersion value, then country code. Their order must match the
        // placeholders in ka_support_email_body, or the values land under the wrong labels.
        kaEmail.messageBody = String.format(StringResourceHelper.getString(R.string.ka_support_email_body), deviceID,
                version, model, carrier, countryCode);
        kaEmail.chooserTitle = StringResourceHelper.getString(R.string.ka_support_email_chooser_title);

        kaEmail.sendEmail();
    }
}
