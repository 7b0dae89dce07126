package com.alrizo.tmtlite;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcePipelineTest {
    @Test
    public void pinnedNumericIdResolvesToItsName() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.alrizo.tmtlite:string/DMSANS_REGULAR", context.getResources().getResourceName(0x7f0f0006));
        assertEquals(R.string.DMSANS_REGULAR, 0x7f0f0006);
    }
}
