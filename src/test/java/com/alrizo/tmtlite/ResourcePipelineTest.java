/*
 * Pins literal resource ids to the names and contents they must resolve to. It also checks that
 * the font strings point at assets that exist, that some attr constants keep their relative order,
 * and that two format strings accept the arguments passed to them.
 */
package com.alrizo.tmtlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcePipelineTest {
    @Test
    public void pinnedNumbersResolveToTheirResources() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        // string 0x0f: the font strings hold asset paths that exist
        assertEquals("com.alrizo.tmtlite:string/DMSANS_REGULAR", res.getResourceName(0x7f0f0006));
        // open throws IOException when no asset exists at the path the string holds, which fails
        // the test; the stream is closed at once.
        context.getAssets().open(res.getString(0x7f0f0007)).close();
        assertEquals("Tap the fourth duck.", res.getString(0x7f0f04dc));
        // id 0x08
        assertEquals("com.alrizo.tmtlite:id/beet2_guideline_top", res.getResourceName(0x7f0800df));
        // type 0x02: the privilin video poster decodes
        assertNotNull(BitmapFactory.decodeResource(res, 0x7f020045));
        // attr 0x01, in the order the index-reading views need
        assertEquals("com.alrizo.tmtlite:attr/animate_on_click", res.getResourceName(0x7f010000));
        // These compare R constants, so they hold whatever numbers the build assigns, as long as
        // the relative order is kept.
        assertTrue(R.attr.animate_on_click < R.attr.reaction_mode);
        assertTrue(R.attr.exclude_space < R.attr.font_style && R.attr.font_style < R.attr.text_only);
    }

    @Test
    public void formattedStringsTakeTheirArguments() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("+5 apples", "+" + String.format(res.getString(R.string.generic_apples), 5));
        // Five arguments are passed in this order; only the end of the formatted body is checked.
        String body = String.format(res.getString(R.string.ka_support_email_body), "id", "1.0", "model", "carrier", "US");
        assertTrue(body.endsWith("Country: US"));
    }
}
